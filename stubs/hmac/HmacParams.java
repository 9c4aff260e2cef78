// Stand-in for a crypto library's HMAC parameters and their builder.
package hmac;

public final class HmacParams {
    public enum Variant { DEFAULT, TINK, CRUNCHY, LEGACY, NO_PREFIX }

    public final Integer keySize;
    public final Integer tagSize;
    public final Object hashType;
    public final Variant variant;

    HmacParams(Builder builder) {
        keySize = builder.keySize;
        tagSize = builder.tagSize;
        hashType = builder.hashType;
        variant = builder.variant;
    }

    public static final class Builder {
        public Integer keySize;
        public Integer tagSize;
        public Object hashType;
        public Variant variant;

        /**
         * Builds without checking that the sizes, hash type and variant are set or valid, unlike
         * the real builder, which throws then.
         */
        public HmacParams build() {
            return new HmacParams(this);
        }
    }
}
