/*
 * Protobuf ObjectEncoder singleton for FaceOptions values. Its class initializer builds bindings
 * for tags 1 and 2, each pairing Protobuf.class with default integer encoding, and hands each to
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class FaceRegistrar implements ObjectEncoder {
  public static final FaceRegistrar INSTANCE = new FaceRegistrar();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object o1, Object o2) {
    // A value that is not a FaceOptions throws ClassCastException here.
    FaceOptions options = (FaceOptions)o1;
    throw null;
  }
}
