/*
 * Supplies a transport from the given factory, named "FIREBASE_ML_SDK", that carries byte arrays
 * with proto encoding through ByteArrayTransformer; each get call asks the factory again.
 */
package app.codec;

import app.encoding.ByteArrayTransformer;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class MlModelProvider implements Provider {
    public final TransportFactory transport;

    public MlModelProvider(TransportFactory transportFactory) {
        this.transport = transportFactory;
    }

    @Override
    public final Object get() {
        return this.transport.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("proto"), ByteArrayTransformer.INSTANCE);
    }
}
