package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import util.MapCopies;

/**
 * Callback singleton for ScannerRecord. Loading the class registers ProtoTag entries 1, 2 and 3,
 * each with IntEncoding.DEFAULT, once per class loader.
 */
public final class ScannerRegistrar implements ObjectEncoder {
    public static final ScannerRegistrar INSTANCE = new ScannerRegistrar();

    static {
        MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ScannerRecord record = (ScannerRecord) obj;
        throw null;
    }
}
