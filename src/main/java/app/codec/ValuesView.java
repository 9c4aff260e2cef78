/*
 * Presents the map's values as a collection without copying them. Iteration uses the delegate
 * map's values when the map has one, otherwise it walks the map's values array by index; size and
 * clear go straight to the map.
 */
package app.codec;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The live values of a CompactHashMap.
 */
public final class ValuesView extends AbstractCollection {
    public final CompactHashMap map;

    public ValuesView(CompactHashMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        Map delegate = map.getDelegate();
        if (delegate != null) {
            return delegate.values().iterator();
        }
        return new IndexedCollection(map) {
            @Override
            public Object getElement(int index) {
                return map.getValues()[index];
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public void clear() {
        map.clear();
    }
}
