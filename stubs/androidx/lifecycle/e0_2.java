// Stand-in for a library's R8-merged helper class (its other bodies are not in the first commit):
// its static l builds the one-entry property map that the encoders' field descriptors are made of.
package androidx.lifecycle;

import java.util.HashMap;

public final class e0_2 {
    public static HashMap l(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
