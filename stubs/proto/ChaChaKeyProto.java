// Stand-in for a crypto library's XChaCha20-Poly1305 key proto: version (1) and key value (3), read from a ByteString.
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ChaChaKeyProto {
    private int version;
    private ByteString keyValue = ByteString.EMPTY;

    public static ChaChaKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        ChaChaKeyProto proto = new ChaChaKeyProto();
        try {
            CodedInputStream in = data.newCodedInput();
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (tag >>> 3 == 1) proto.version = in.readUInt32();
                else if (tag >>> 3 == 3) proto.keyValue = in.readBytes();
                else in.skipField(tag);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return proto;
    }

    public int getVersion() {
        return version;
    }

    public ByteString getKeyValue() {
        return keyValue;
    }
}
