/*
 * Protobuf ObjectEncoder singleton for ClassifierOptions values. During class initialization, four
 * bindings are built, one for each tag from 1 to 4, each pairing Protobuf.class with a
 * ComponentBinding that uses default integer encoding. Each binding is passed to
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ClassifierRegistrar implements ObjectEncoder {
  public static final ClassifierRegistrar INSTANCE = new ClassifierRegistrar();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object error) {
    // Only a ClassifierOptions value is accepted; any other type throws ClassCastException at this
    // cast.
    ClassifierOptions options = (ClassifierOptions)value;
    throw null;
  }
}
