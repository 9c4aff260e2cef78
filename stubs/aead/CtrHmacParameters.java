// Stand-in for a crypto library's AES-CTR-HMAC parameters and their builder.
package aead;

public final class CtrHmacParameters {
    public enum Variant { DEFAULT, TINK, CRUNCHY, NO_PREFIX }

    public final Integer aesKeySize;
    public final Integer hmacKeySize;
    public final Integer tagSize;
    public final Object hashType;
    public final Variant variant;

    CtrHmacParameters(Builder builder) {
        aesKeySize = builder.aesKeySize;
        hmacKeySize = builder.hmacKeySize;
        tagSize = builder.tagSize;
        hashType = builder.hashType;
        variant = builder.variant;
    }

    public static final class Builder {
        public Integer aesKeySize;
        public Integer hmacKeySize;
        public Integer tagSize;
        public Object hashType;
        public Variant variant;

        public CtrHmacParameters build() {
            return new CtrHmacParameters(this);
        }
    }
}
