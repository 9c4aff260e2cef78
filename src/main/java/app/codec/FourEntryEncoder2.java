/*
 * Provides a singleton ObjectEncoder for FourEntryRecord. Loading the class builds
 * ComponentBinding values 1 to 4 with IntEncoding.DEFAULT, each passed with Marker.class to e0_2.l
 * and then to unmodifiableCopy.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class FourEntryEncoder2 implements ObjectEncoder {
  public static final FourEntryEncoder2 INSTANCE = new FourEntryEncoder2();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // Sources that are not a FourEntryRecord fail here with ClassCastException, and past the cast
    // encode throws NullPointerException.
    FourEntryRecord fourEntryRecord = (FourEntryRecord) on;
    throw null;
  }
}
