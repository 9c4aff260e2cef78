/*
 * Singleton ObjectEncoder tied to AppDetails. Class loading creates INSTANCE and then builds three
 * integer-encoded protobuf field bindings, and encode type-checks its argument.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class AppDetailsEncoderRegistrar implements ObjectEncoder {
  public static final AppDetailsEncoderRegistrar INSTANCE = new AppDetailsEncoderRegistrar();

  // Field descriptors for tags 1 to 3.
  static {
    // Each line wraps a tag and IntEncoding.DEFAULT in a ComponentBinding, passes it with
    // Protobuf.class to e0_2.l, then passes that result to WebViewPigeonHandler.unmodifiableCopy.
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // An argument of any other type fails here with ClassCastException, while null passes the
    // cast.
    AppDetails tmp = (AppDetails) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
