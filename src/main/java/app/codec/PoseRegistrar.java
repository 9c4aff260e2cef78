/*
 * Protobuf ObjectEncoder singleton for PoseOptions values. Its class initializer builds bindings
 * for tags 1 and 2, each pairing Protobuf.class with a ComponentBinding using default integer
 * encoding, and hands each to WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class PoseRegistrar implements ObjectEncoder {
  public static final PoseRegistrar INSTANCE = new PoseRegistrar();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object error) {
    // A value of any other type fails here with ClassCastException.
    PoseOptions options = (PoseOptions)value;
    throw null;
  }
}
