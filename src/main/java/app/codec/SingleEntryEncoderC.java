/*
 * Provides a singleton ObjectEncoder for SingleEntryRecordC, and loading the class builds one
 * ComponentBinding with index 1 and IntEncoding.DEFAULT.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class SingleEntryEncoderC implements ObjectEncoder {
  public static final SingleEntryEncoderC INSTANCE = new SingleEntryEncoderC();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // A source that is not a SingleEntryRecordC fails this cast with ClassCastException, and past
    // it encode throws NullPointerException.
    SingleEntryRecordC singleEntryRecordC = (SingleEntryRecordC) on;
    throw null;
  }
}
