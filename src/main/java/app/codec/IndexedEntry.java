/*
 * Ties a key to the slot index it had in a CompactHashMap and finds the slot again when the map
 * has moved entries. Reads and writes go to the map's delegate whenever one is present.
 */
package app.codec;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

/**
 * A CompactHashMap entry that finds its key again when the map has moved it.
 */
public final class IndexedEntry extends AbstractMap.SimpleEntry {
    public final CompactHashMap map;
    public int index;

    public IndexedEntry(CompactHashMap map, int index) {
        // The stored value is left null because getValue always reads from the map.
        super(map.getKeys()[index], null);
        this.map = map;
        this.index = index;
    }

    /**
     * The cached index is trusted only while it is in range and still holds this key; otherwise it
     * is looked up afresh, giving -1 when the key is gone.
     */
    private void refresh() {
        if (index == -1 || index >= map.size() || !Objects.equals(getKey(), map.getKeys()[index])) {
            index = map.indexOf(getKey());
        }
    }

    @Override
    public Object getValue() {
        Map delegate = map.getDelegate();
        if (delegate != null) {
            return delegate.get(getKey());
        }
        refresh();
        // Null when the key is no longer in the map.
        return index == -1 ? null : map.getValues()[index];
    }

    @Override
    public Object setValue(Object value) {
        Map delegate = map.getDelegate();
        if (delegate != null) {
            return delegate.put(getKey(), value);
        }
        refresh();
        // If the key was removed, setting a value puts it back and reports no old value.
        if (index == -1) {
            map.put(getKey(), value);
            return null;
        }
        Object old = map.getValues()[index];
        map.getValues()[index] = value;
        return old;
    }
}
