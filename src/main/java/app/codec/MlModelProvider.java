package app.codec;

import app.inject.Provider;
import app.transform.Transformer;
import app.transport.TransportFactory;
import app.wire.Encoding;

public final class MlModelProvider implements Provider {
    public final TransportFactory transport;

    public MlModelProvider(TransportFactory transportFactory) {
        this.transport = transportFactory;
    }

    @Override
    public final Object get() {
        // Each get() calls create again with proto encoding; this class caches no transport.
        return this.transport.create("FIREBASE_ML_SDK", new Encoding("proto"), new Transformer());
    }
}
