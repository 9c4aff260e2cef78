// Stand-in for a crypto library's AES-EAX key proto: version (1), params (2: IV size 1) and key value (3), read from a ByteString.
package keyproto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class AesEaxKeyProto {
    private int version;
    private ByteString keyValue = ByteString.EMPTY;
    private final Params params = new Params();

    public static final class Params {
        private int ivSize;

        public int getIvSize() {
            return ivSize;
        }
    }

    public static AesEaxKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        AesEaxKeyProto proto = new AesEaxKeyProto();
        try {
            CodedInputStream in = data.newCodedInput();
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (tag >>> 3 == 1) {
                    proto.version = in.readUInt32();
                } else if (tag >>> 3 == 2) {
                    CodedInputStream params = in.readBytes().newCodedInput();
                    for (int t; (t = params.readTag()) != 0; ) {
                        if (t >>> 3 == 1) proto.params.ivSize = params.readUInt32();
                        else params.skipField(t);
                    }
                } else if (tag >>> 3 == 3) {
                    proto.keyValue = in.readBytes();
                } else {
                    in.skipField(tag);
                }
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

    public Params getParams() {
        return params;
    }
}
