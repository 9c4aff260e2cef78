package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;

/**
 * The {@link Protobuf} property of a field descriptor: the field's tag and how its ints are
 * written.
 */
public final class ComponentBinding implements Protobuf {
    private final int tag;
    private final app.codec.IntEncoding intEncoding;

    public ComponentBinding(int tag, app.codec.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return Protobuf.IntEncoding.valueOf(intEncoding.name());
    }
}
