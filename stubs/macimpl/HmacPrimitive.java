// Stand-in for a crypto library's HMAC primitive, bound to its key, and its FIPS compatibility.
package macimpl;

import mac.HmacKeyHolder;

public class HmacPrimitive {
    public static final Fips FIPS = new Fips();
    public final HmacKeyHolder key;

    public HmacPrimitive(HmacKeyHolder key) {
        this.key = key;
    }

    public static final class Fips {
        public boolean isCompatible() {
            return true;
        }
    }
}
