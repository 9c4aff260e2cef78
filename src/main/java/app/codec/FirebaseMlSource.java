/*
 * Supplies a byte-array transport named FIREBASE_ML_SDK from the injected TransportFactory, using
 * json encoding and ByteArrayTransformer as the transformer.
 */
package app.codec;

import app.encoding.ByteArrayTransformer;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class FirebaseMlSource implements Provider {

  public final TransportFactory factory;

  public FirebaseMlSource(TransportFactory transportFactory) {
    this.factory = transportFactory;
  }

  @Override
  public final Object get() {
    Encoding encoding = Encoding.of("json");
    ByteArrayTransformer executors2 = ByteArrayTransformer.INSTANCE;
    // Each get call asks the factory again, because nothing here keeps the result.
    return factory.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, executors2);
  }
}
