// Stand-in for a crypto library's serialized key.
package serialization;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public class SerializedKey {
    public String typeUrl;
    public ByteString value;
    public Object outputPrefixType;
    public Integer idRequirement;
}
