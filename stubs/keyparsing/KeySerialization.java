// Stand-in for a crypto library's serialized key.
package keyparsing;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public class KeySerialization {
    public String typeUrl;
    public ByteString serializedKey;
    public Object outputPrefix;
    public Integer idRequirement;
}
