// Stand-in for a crypto library's mapping from an output prefix type to a CMAC variant.
package mac;

public final class CmacVariants {
    private CmacVariants() {
    }

    public static CmacParameters.Variant toVariant(Object outputPrefixType) {
        return CmacParameters.Variant.valueOf(String.valueOf(outputPrefixType));
    }
}
