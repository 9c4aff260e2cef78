/*
 * Protobuf ObjectEncoder singleton for TrackerOptions values. Its class initializer builds a
 * single binding, tag 1 with default integer encoding, and passes it to
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class TrackerRegistrar implements ObjectEncoder {
  public static final TrackerRegistrar INSTANCE = new TrackerRegistrar();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object error) {
    // A value of any other type fails with ClassCastException.
    TrackerOptions options = (TrackerOptions)value;
    throw null;
  }
}
