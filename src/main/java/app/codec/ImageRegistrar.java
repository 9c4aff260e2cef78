package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import util.MapCopies;

/**
 * Callback singleton for ImageRecord. Static initializers run in textual order, so INSTANCE exists
 * before ProtoTag entries 1 to 4 are registered.
 */
public final class ImageRegistrar implements ObjectEncoder {
    public static final ImageRegistrar INSTANCE = new ImageRegistrar();

    static {
        MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ImageRecord record = (ImageRecord) obj;
        throw null;
    }
}
