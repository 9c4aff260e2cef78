/*
 * Protobuf ObjectEncoder singleton for ContourOptions values. Its static block builds a single
 * binding, tag 1 with default integer encoding, and passes it to
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ContourRegistrar2 implements ObjectEncoder {
  public static final ContourRegistrar2 INSTANCE = new ContourRegistrar2();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object o1, Object o2) {
    // A value of any other type fails with ClassCastException.
    ContourOptions options = (ContourOptions)o1;
    throw null;
  }
}
