// Stand-in for a crypto library's AES-CMAC parameters and their builder.
package mac;

public final class CmacParameters {
    public enum Variant { DEFAULT, TINK, CRUNCHY, LEGACY, NO_PREFIX }

    public final Integer keySize;
    public final Integer tagSize;
    public final Variant variant;

    CmacParameters(Integer keySize, Integer tagSize, Variant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public static final class Builder {
        public Integer keySize;
        public Integer tagSize;
        public Variant variant;

        /**
         * Accepts any size; Tink's AesCmacParameters builder allows only 16 or 32 bytes.
         */
        public Builder setKeySize(int size) {
            keySize = size;
            return this;
        }

        public CmacParameters build() {
            return new CmacParameters(keySize, tagSize, variant);
        }
    }
}
