// Stand-in for a crypto library's AES-EAX parameters: key, IV and tag sizes and the output-prefix variant.
package aeseax;

public final class AesEaxParams {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final Object variant;

    public AesEaxParams(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, Object variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
