/*
 * Provides a singleton ObjectEncoder for SingleEntryRecord, and loading the class builds one
 * ComponentBinding with index 1 and IntEncoding.DEFAULT.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class SingleEntryEncoder implements ObjectEncoder {
  public static final SingleEntryEncoder INSTANCE = new SingleEntryEncoder();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // Other source types fail here with ClassCastException, and otherwise encode throws
    // NullPointerException.
    SingleEntryRecord singleEntryRecord = (SingleEntryRecord) on;
    throw null;
  }
}
