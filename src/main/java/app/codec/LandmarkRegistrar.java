/*
 * Protobuf ObjectEncoder singleton for LandmarkOptions values. Its static block creates four
 * bindings, for tags 1 through 4, each pairing Protobuf.class with a ComponentBinding using the
 * default integer encoding. Each binding is handed to WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class LandmarkRegistrar implements ObjectEncoder {
  public static final LandmarkRegistrar INSTANCE = new LandmarkRegistrar();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object o1, Object o2) {
    // Only a LandmarkOptions value is accepted; any other type throws ClassCastException at this
    // cast.
    LandmarkOptions options = (LandmarkOptions)o1;
    throw null;
  }
}
