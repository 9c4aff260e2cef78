package app.encoding;

import inject.ValueProvider;
import runtime.Transports;
import transport.PayloadFormat;

/**
 * Provides the transport for the "FIREBASE_ML_SDK" log source, using JSON encoding.
 */
public final class TransportFactoryProvider implements ValueProvider {
  public final Transports transportFactory;

  /**
   * Stored as given with no null check; a null factory fails only when get() runs.
   */
  public TransportFactoryProvider(Transports transportFactory){
    this.transportFactory = transportFactory;
  }

  @Override
  public final Object get() {
    // Each call asks the factory again; this class caches nothing.
    return transportFactory.getTransport(
            "FIREBASE_ML_SDK",
            new PayloadFormat("json"),
            PayloadTransformer.INSTANCE);
  }
}
