// Stand-in for a crypto library's AES-CTR-HMAC AEAD key proto: version, the AES-CTR key and the HMAC key (value, tag size, hash), read from a ByteString.
package protos;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class AesCtrHmacAeadKeyProto {
    private int version;
    private final Key aesCtrKey = new Key();
    private final Key hmacKey = new Key();

    /** A key message: version (1), params (2: hash or iv size 1, tag size 2), key value (3). */
    public static final class Key {
        private ByteString keyValue = ByteString.EMPTY;
        private final Params params = new Params();

        public ByteString getKeyValue() {
            return keyValue;
        }

        public Params getParams() {
            return params;
        }
    }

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

    public static AesCtrHmacAeadKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        AesCtrHmacAeadKeyProto proto = new AesCtrHmacAeadKeyProto();
        try {
            CodedInputStream in = data.newCodedInput();
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (tag >>> 3 == 1) proto.version = in.readUInt32();
                else if (tag >>> 3 == 2) readKey(in.readBytes(), proto.aesCtrKey);
                else if (tag >>> 3 == 3) readKey(in.readBytes(), proto.hmacKey);
                else in.skipField(tag);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return proto;
    }

    private static void readKey(ByteString data, Key key) throws IOException {
        CodedInputStream in = data.newCodedInput();
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag >>> 3 == 2) {
                CodedInputStream params = in.readBytes().newCodedInput();
                for (int t; (t = params.readTag()) != 0; ) {
                    if (t >>> 3 == 1) key.params.hash = params.readUInt32();
                    else if (t >>> 3 == 2) key.params.tagSize = params.readUInt32();
                    else params.skipField(t);
                }
            } else if (tag >>> 3 == 3) {
                key.keyValue = in.readBytes();
            } else {
                in.skipField(tag);
            }
        }
    }

    public int getVersion() {
        return version;
    }

    public Key getAesCtrKey() {
        return aesCtrKey;
    }

    public Key getHmacKey() {
        return hmacKey;
    }
}
