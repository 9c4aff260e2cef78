/*
 * Wraps a TransportFactory fixed at construction, so that every get() call asks it for a transport
 * that carries byte arrays.
 */
package app.encoding;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

/**
 * Provides the transport for the "FIREBASE_ML_SDK" log source, using JSON encoding.
 */
public final class TransportFactoryProvider implements Provider {
  public final TransportFactory transportFactory;

  public TransportFactoryProvider(TransportFactory transportFactory){
    this.transportFactory = transportFactory;
  }

  @Override
  public final Object get() {
    // Pairing the byte[] payload type with ByteArrayTransformer means the transport receives each
    // caller's byte array unchanged.
    return transportFactory.getTransport(
            "FIREBASE_ML_SDK",
            byte[].class,
            Encoding.of("json"),
            ByteArrayTransformer.INSTANCE);
  }
}
