/*
 * Singleton ObjectEncoder tied to AppInfo; initializing the class creates INSTANCE and then two
 * protobuf field bindings, tags 1 and 2, both using IntEncoding.DEFAULT.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class AppInfoEncoderRegistrar implements ObjectEncoder {
  public static final AppInfoEncoderRegistrar INSTANCE = new AppInfoEncoderRegistrar();

  // Field descriptors for tags 1 to 2.
  static {
    // Each binding is built as ComponentBinding(tag, IntEncoding.DEFAULT), then given to e0_2.l
    // with Protobuf.class, then to WebViewPigeonHandler.unmodifiableCopy.
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Non-AppInfo input throws ClassCastException here; null passes.
    AppInfo tmp = (AppInfo) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
