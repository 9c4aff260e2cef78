/*
 * Provides a singleton ObjectEncoder for FiveEntryRecordC. Its class initializer builds five
 * ComponentBinding values numbered 1 to 5 with IntEncoding.DEFAULT and hands each, together with
 * Marker.class, to e0_2.l and the result to unmodifiableCopy.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class FiveEntryEncoderC implements ObjectEncoder {
  public static final FiveEntryEncoderC INSTANCE = new FiveEntryEncoderC();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // A source that is not a FiveEntryRecordC fails this cast with ClassCastException, and
    // otherwise encode throws NullPointerException.
    FiveEntryRecordC fiveEntryRecordC = (FiveEntryRecordC) on;
    throw null;
  }
}
