package app.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * The map view of a multimap: each key maps to the live collection of its values.
 */
public final class KeyMap extends AbstractMapView {
    public final ContextArgs multimap;
    public final Map delegate;

    public KeyMap(ContextArgs multimap, Map delegate) {
        this.multimap = multimap;
        this.delegate = delegate;
    }

    /** Null for a key with no values. */
    @Override
    public Object get(Object key) {
        return delegate.containsKey(key) ? multimap.get(key) : null;
    }

    /** Takes the key out with all its values and returns a copy of them, or null for no values. */
    @Override
    public Object remove(Object key) {
        Collection values = (Collection) delegate.remove(key);
        if (values == null) {
            return null;
        }
        ArrayList removed = new ArrayList(values);
        multimap.totalSize -= values.size();
        values.clear();
        return removed;
    }

    @Override
    public void clear() {
        multimap.clear();
    }
}
