// Stand-in for a crypto library's mapping from an output prefix type to an XChaCha20-Poly1305 variant.
package aead;

public final class KeySerialization {
    private KeySerialization() {
    }

    public static ChaChaKey.Variant toVariant(Object outputPrefixType) {
        return ChaChaKey.Variant.valueOf(String.valueOf(outputPrefixType));
    }
}
