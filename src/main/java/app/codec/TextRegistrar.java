/*
 * Protobuf ObjectEncoder singleton for TextOptions values. Its static block builds seven bindings,
 * for tags 1 through 7 in ascending order, each pairing Protobuf.class with a ComponentBinding
 * using the default integer encoding. Each binding is passed to
 * WebViewPigeonHandler.unmodifiableCopy. TextOptions has the largest tag range of the registrars
 * in this package.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class TextRegistrar implements ObjectEncoder {
  public static final TextRegistrar INSTANCE = new TextRegistrar();

  static {
    // All seven tags share IntEncoding.DEFAULT, so any tag that needs a different encoding has to
    // be changed on its own line.
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object error) {
    // A value of any other type throws ClassCastException at this cast.
    TextOptions options = (TextOptions)value;
    throw null;
  }
}
