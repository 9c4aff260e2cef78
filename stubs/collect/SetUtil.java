// Stand-in for a collections library's set hash code.
package collect;

import java.util.Set;

public final class SetUtil {
    private SetUtil() {
    }

    /** The sum of the elements' hash codes (null counts 0), as Set.hashCode defines it. */
    public static int hashCodeOf(Set set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }
}
