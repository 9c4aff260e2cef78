package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

/**
 * ObjectEncoder singleton for VersionInfo. Class loading creates INSTANCE and then five protobuf
 * field bindings, tags 1 through 5, all with IntEncoding.DEFAULT, and encode checks its argument's
 * runtime type.
 */
public final class VersionInfoEncoderRegistrar implements ObjectEncoder {
  /**
   * Assigned before the static block runs, because static initializers execute in textual order.
   */
  public static final VersionInfoEncoderRegistrar INSTANCE = new VersionInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 5.
  static {
    // Each of the five lines wraps its tag and IntEncoding.DEFAULT in a ComponentBinding, passes
    // it with Protobuf.class to e0_2.l, then through WebViewPigeonHandler.unmodifiableCopy.
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Objects other than VersionInfo throw ClassCastException here; null gets through.
    VersionInfo tmp = (VersionInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
