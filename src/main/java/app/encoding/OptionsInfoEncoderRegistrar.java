package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

/**
 * Singleton ObjectEncoder tied to OptionsInfo, the widest in this set with seven fields. Class
 * initialization creates INSTANCE, then builds protobuf field bindings for tags 1 through 7, all
 * using IntEncoding.DEFAULT, and encode type-checks its argument.
 */
public final class OptionsInfoEncoderRegistrar implements ObjectEncoder {
  /**
   * Assigned before the static block runs, because Java executes static initializers in textual
   * order.
   */
  public static final OptionsInfoEncoderRegistrar INSTANCE = new OptionsInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 7.
  static {
    // Each of the seven lines wraps its tag and IntEncoding.DEFAULT in a ComponentBinding, passes
    // it with Protobuf.class to e0_2.l, then through WebViewPigeonHandler.unmodifiableCopy.
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // A non-OptionsInfo object throws ClassCastException here; null passes.
    OptionsInfo tmp = (OptionsInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
