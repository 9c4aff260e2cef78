package util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Read-only copies of a descriptor's property map.
 */
public final class MapCopies {
    private MapCopies() {
    }

    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
