/*
 * A live view of a CompactHashMap's keys, whose size, membership and removal all go through the
 * map, so changes show both ways.
 */
package app.codec;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The live key set of a CompactHashMap.
 */
public final class KeySetView extends AbstractSet {
    public final CompactHashMap map;

    public KeySetView(CompactHashMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        Map delegate = map.getDelegate();
        // When the map has a delegate, its key iterator is used.
        return delegate != null ? delegate.keySet().iterator() : new ElementAccessor(map);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean remove(Object o) {
        Map delegate = map.getDelegate();
        // The map returns its ABSENT marker when the key was not there, so the comparison tells
        // whether anything was removed.
        return delegate != null ? delegate.keySet().remove(o) : map.removeInternal(o) != CompactHashMap.ABSENT;
    }

    @Override
    public void clear() {
        map.clear();
    }
}
