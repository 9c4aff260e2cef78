// Stand-in for a crypto library's secret key bytes.
package secrets;

import bytes.ByteSequence;

public final class SecretKeyBytes {
    public final ByteSequence bytes;

    public SecretKeyBytes(ByteSequence bytes) {
        this.bytes = bytes;
    }
}
