// Stand-in for a crypto library's mapping of a proto output-prefix type to an AES-EAX variant.
package aeseax;

public final class AesEaxProtoConverter {
    private AesEaxProtoConverter() {
    }

    public static Object toVariant(Object outputPrefixType) {
        return String.valueOf(outputPrefixType);
    }
}
