package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

/**
 * Singleton ObjectEncoder tied to ValueHolder, whose class initializer creates INSTANCE and then
 * one protobuf field binding, tag 1, encoded with IntEncoding.DEFAULT.
 */
public final class ValueHolderEncoderRegistrar implements ObjectEncoder {
  public static final ValueHolderEncoderRegistrar INSTANCE = new ValueHolderEncoderRegistrar();

  // Field descriptor for tag 1.
  static {
    // The binding goes ComponentBinding(1, IntEncoding.DEFAULT), then e0_2.l with Protobuf.class,
    // then WebViewPigeonHandler.unmodifiableCopy.
    WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Non-ValueHolder input throws ClassCastException; null passes the cast.
    ValueHolder tmp = (ValueHolder) obj;
    // Always fails with a NullPointerException after the type check.
    throw null;
  }
}
