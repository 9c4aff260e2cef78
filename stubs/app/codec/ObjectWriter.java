// Stand-in for the proto encoder's field writer, which the served firebase-encoders-proto keeps
// package-private: writes a field's tag and value in protobuf wire format.
package app.codec;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ObjectWriter {
    public final OutputStream out;

    public ObjectWriter(OutputStream out) {
        this.out = out;
    }

    /** With skipDefault an empty string writes nothing. */
    public ObjectWriter writeString(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        if (skipDefault && value.isEmpty()) {
            return this;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint((tag(field) << 3) | 2);
        writeVarint(bytes.length);
        out.write(bytes);
        return this;
    }

    /** With skipDefault a 0 writes nothing; the field's int encoding picks the wire form. */
    public ObjectWriter writeBoolean(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        Protobuf protobuf = protobuf(field);
        switch (protobuf.intEncoding()) {
            case FIXED:
                writeVarint((protobuf.tag() << 3) | 5);
                for (int i = 0; i < 4; i++) {
                    out.write(value >>> (8 * i));
                }
                break;
            case SIGNED:
                writeVarint(protobuf.tag() << 3);
                writeVarint((value << 1) ^ (value >> 31));
                break;
            default:
                writeVarint(protobuf.tag() << 3);
                writeVarint(value);
        }
        return this;
    }

    private static Protobuf protobuf(FieldDescriptor field) throws EncodingException {
        Protobuf protobuf = field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return protobuf;
    }

    private static int tag(FieldDescriptor field) throws EncodingException {
        return protobuf(field).tag();
    }

    private void writeVarint(long value) throws IOException {
        value &= 0xFFFFFFFFL;
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
