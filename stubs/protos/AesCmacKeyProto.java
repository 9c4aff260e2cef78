// Stand-in for a crypto library's AES-CMAC key proto: version, key value and tag size, read from a ByteString (fields 1, 2, 3; params field 1).
package protos;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class AesCmacKeyProto {
    private int version;
    private ByteString keyValue = ByteString.EMPTY;
    private final Params params = new Params();

    public static final class Params {
        private int tagSize;

        public int getTagSize() {
            return tagSize;
        }
    }

    public static AesCmacKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        AesCmacKeyProto proto = new AesCmacKeyProto();
        try {
            CodedInputStream in = data.newCodedInput();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: proto.version = in.readUInt32(); break;
                    case 2: proto.keyValue = in.readBytes(); break;
                    case 3: {
                        CodedInputStream params = in.readBytes().newCodedInput();
                        for (int t; (t = params.readTag()) != 0; ) {
                            if (t >>> 3 == 1) proto.params.tagSize = params.readUInt32();
                            else params.skipField(t);
                        }
                        break;
                    }
                    default: in.skipField(tag);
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
