/*
 * Provides a singleton ObjectEncoder for SixEntryRecord. Loading the class builds six
 * ComponentBinding values numbered 1 to 6, each with IntEncoding.DEFAULT, and passes each with
 * Marker.class to e0_2.l and then to unmodifiableCopy.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class SixEntryEncoder implements ObjectEncoder {
  /**
   * One shared instance serves all callers, because the class keeps no per-call fields.
   */
  public static final SixEntryEncoder INSTANCE = new SixEntryEncoder();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // A source that is not a SixEntryRecord fails this cast with ClassCastException, and otherwise
    // encode throws NullPointerException.
    SixEntryRecord sixEntryRecord = (SixEntryRecord) on;
    throw null;
  }
}
