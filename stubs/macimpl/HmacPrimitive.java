// Stand-in for a crypto library's HMAC primitive and its FIPS compatibility.
package macimpl;

public class HmacPrimitive {
    public static final Fips FIPS = new Fips();

    public static final class Fips {
        public boolean isCompatible() {
            return true;
        }
    }
}
