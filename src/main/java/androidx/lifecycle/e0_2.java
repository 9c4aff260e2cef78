package androidx.lifecycle;

import java.util.HashMap;

/**
 * The one-entry property map that the encoders' field descriptors are built from.
 */
public final class e0_2 {
    private e0_2() {
    }

    public static HashMap l(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
