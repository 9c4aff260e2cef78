// Stand-in for a crypto library's secret key bytes.
package secrets;

import bytes.ByteSequence;

public final class KeyMaterial {
    public final ByteSequence bytes;

    public KeyMaterial(ByteSequence bytes) {
        this.bytes = bytes;
    }
}
