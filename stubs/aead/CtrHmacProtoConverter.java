// Stand-in for a crypto library's mapping of proto enums to AES-CTR-HMAC hash types and variants.
package aead;

public final class CtrHmacProtoConverter {
    private CtrHmacProtoConverter() {
    }

    public static Object toHashType(Object hash) {
        return hash;
    }

    public static CtrHmacParameters.Variant toVariant(Object outputPrefixType) {
        return CtrHmacParameters.Variant.valueOf(String.valueOf(outputPrefixType));
    }
}
