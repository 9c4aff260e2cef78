// Stand-in for a crypto library's AES-CMAC primitive, bound to its key, and its FIPS status.
package cmac;

import mac.CmacKey;

public class CmacPrimitive {
    public static final FipsStatus fipsStatus = new FipsStatus();
    public final CmacKey key;

    public CmacPrimitive(CmacKey key) {
        this.key = key;
    }

    public static final class FipsStatus {
        public boolean isCompatible() {
            return true;
        }
    }
}
