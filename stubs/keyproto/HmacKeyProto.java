// Stand-in for a crypto library's HMAC key proto: version (1), params (2: hash 1, tag size 2) and key value (3), read from a ByteString.
package keyproto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class HmacKeyProto {
    private int version;
    private ByteString keyValue = ByteString.EMPTY;
    private final Params params = new Params();

    public static final class Params {
        private int hash;
        private int tagSize;

        public int getHash() {
            return hash;
        }

        public int getTagSize() {
            return tagSize;
        }
    }

    public static HmacKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        HmacKeyProto proto = new HmacKeyProto();
        try {
            CodedInputStream in = data.newCodedInput();
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (tag >>> 3 == 1) {
                    proto.version = in.readUInt32();
                } else if (tag >>> 3 == 2) {
                    CodedInputStream params = in.readBytes().newCodedInput();
                    for (int t; (t = params.readTag()) != 0; ) {
                        if (t >>> 3 == 1) proto.params.hash = params.readUInt32();
                        else if (t >>> 3 == 2) proto.params.tagSize = params.readUInt32();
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
