/*
 * Protobuf ObjectEncoder singleton for BarcodeOptions values. When the class loads, its static
 * block pairs Protobuf.class with a ComponentBinding for each of tags 1 through 3, each with
 * default integer encoding, and hands each to WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import app.encoding.BarcodeOptions;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class BarcodeRegistrar2 implements ObjectEncoder {
  public static final BarcodeRegistrar2 INSTANCE = new BarcodeRegistrar2();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object o1, Object o2) {
    // A value of any other type fails this cast with ClassCastException.
    BarcodeOptions options = (BarcodeOptions)o1;
    throw null;
  }
}
