/*
 * Provides a singleton ObjectEncoder whose sources are OpaqueKey2 values. Loading the class builds
 * five ComponentBinding values numbered 1 to 5, each with IntEncoding.DEFAULT, and passes each
 * with Marker.class to e0_2.l and then to unmodifiableCopy.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class FiveEntryEncoderB implements ObjectEncoder {
  public static final FiveEntryEncoderB INSTANCE = new FiveEntryEncoderB();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // Any source other than an OpaqueKey2 fails here with ClassCastException, and after the cast
    // encode throws NullPointerException.
    OpaqueKey2 opaqueKey2 = (OpaqueKey2) on;
    throw null;
  }
}
