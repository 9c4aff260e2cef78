/*
 * Presents the keys of a Map as a live collection: contains, isEmpty and size query the map on
 * each call, and iterator walks its entry set through a TransformingIterator.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

public class MapKeySet extends AbstractCollectionView {
    public final Map map;

    public MapKeySet(Map map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public Iterator iterator() {
        return new TransformingIterator(this.map.entrySet().iterator(), 0);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
