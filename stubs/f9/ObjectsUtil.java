// Stand-in under the name the code gives it; hands on to the served Play services Objects.equal.
package f9;

import com.google.android.gms.common.internal.Objects;

public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
