// Stand-in for a crypto library's AES-CMAC primitive and its FIPS status.
package cmac;

public class CmacPrimitive {
    public static final FipsStatus fipsStatus = new FipsStatus();

    public static final class FipsStatus {
        public boolean isCompatible() {
            return true;
        }
    }
}
