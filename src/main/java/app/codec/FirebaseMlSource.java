package app.codec;

import datatransport.Encoding;
import inject.Provider;
import push.compat.Executors2;
import runtime.TransportFactory;

public final class FirebaseMlSource implements Provider {

  public final TransportFactory factory;

  public FirebaseMlSource(TransportFactory transportFactory) {
    this.factory = transportFactory;
  }

  @Override
  public final Object get() {
    // Every get() builds a new transport named FIREBASE_ML_SDK, JSON-encoded, with its own
    // Executors2.
    Encoding encoding = new Encoding("json");
    Executors2 executors2 = new Executors2();
    return factory.newTransport("FIREBASE_ML_SDK", encoding, executors2);
  }
}
