// Stand-in for a crypto library's mapping of proto enums to HMAC hash types and variants.
package hmac;

public final class HmacProtoConverter {
    private HmacProtoConverter() {
    }

    public static Object toHashType(Object hash) {
        return hash;
    }

    public static HmacParams.Variant toVariant(Object outputPrefix) {
        return HmacParams.Variant.valueOf(String.valueOf(outputPrefix));
    }
}
