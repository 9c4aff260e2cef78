/*
 * Protobuf ObjectEncoder singleton for ScanOptions values. During class initialization it builds
 * five bindings, one for each tag from 1 to 5 in order. Each binding pairs Protobuf.class with a
 * ComponentBinding using default integer encoding and is passed to
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ScanRegistrar implements ObjectEncoder {
  public static final ScanRegistrar INSTANCE = new ScanRegistrar();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object error) {
    // Only a ScanOptions value is accepted; any other type throws ClassCastException at this cast.
    ScanOptions options = (ScanOptions)value;
    throw null;
  }
}
