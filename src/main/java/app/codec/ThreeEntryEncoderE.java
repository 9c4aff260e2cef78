/*
 * Provides a singleton ObjectEncoder for ThreeEntryRecordE. Loading the class builds
 * ComponentBinding values 1 to 3 with IntEncoding.DEFAULT, each passed with Marker.class to e0_2.l
 * and then to unmodifiableCopy.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ThreeEntryEncoderE implements ObjectEncoder {
  public static final ThreeEntryEncoderE INSTANCE = new ThreeEntryEncoderE();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // Other source types fail here with ClassCastException, and past the cast encode throws
    // NullPointerException.
    ThreeEntryRecordE threeEntryRecordE = (ThreeEntryRecordE) on;
    throw null;
  }
}
