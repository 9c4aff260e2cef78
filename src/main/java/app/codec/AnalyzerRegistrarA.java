/*
 * Protobuf ObjectEncoder singleton for AnalyzerOptionsA values. Its class initializer pairs
 * Protobuf.class with a ComponentBinding for each of tags 1, 2 and 3, all using the default
 * integer encoding, and passes each result to WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class AnalyzerRegistrarA implements ObjectEncoder {
  public static final AnalyzerRegistrarA INSTANCE = new AnalyzerRegistrarA();

  static {
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object error) {
    // A value of any other type fails here with ClassCastException.
    AnalyzerOptionsA options = (AnalyzerOptionsA)value;
    throw null;
  }
}
