package app.codec;

import java.util.Collection;
import java.util.Map;

/**
 * A multimap over a map from each key to the collection of its values; totalSize counts the
 * values of all keys.
 */
public abstract class ContextArgs extends AbstractMultimapView {
    public final Map map;
    public int totalSize;

    public ContextArgs(Map map) {
        this.map = map;
    }

    /** The live collection of the key's values. */
    public abstract Collection get(Object key);

    /** True when the key holds the value. */
    @Override
    public boolean matches(Object key, Object value) {
        Collection values = (Collection) map.get(key);
        return values != null && values.contains(value);
    }

    public void clear() {
        for (Object values : map.values()) {
            ((Collection) values).clear();
        }
        map.clear();
        totalSize = 0;
    }
}
