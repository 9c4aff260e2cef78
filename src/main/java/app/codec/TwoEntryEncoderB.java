/*
 * Provides a singleton ObjectEncoder for TwoEntryRecordB. Its class initializer builds
 * ComponentBinding values 1 and 2 with IntEncoding.DEFAULT and passes each with Marker.class to
 * e0_2.l, then to unmodifiableCopy.
 */
package app.codec;

import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class TwoEntryEncoderB implements ObjectEncoder {
  public static final TwoEntryEncoderB INSTANCE = new TwoEntryEncoderB();

  static {
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Marker.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object on, Object or) {
    // Other source types fail here with ClassCastException, and after the cast encode throws
    // NullPointerException.
    TwoEntryRecordB twoEntryRecordB = (TwoEntryRecordB) on;
    throw null;
  }
}
