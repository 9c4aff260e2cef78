package app.codec;

import java.util.Iterator;
import java.util.Map;

/** The key set of a multimap; removing a key removes its values. */
public final class MultimapKeySet extends MapKeySet {
    public final ContextArgs multimap;

    public MultimapKeySet(ContextArgs multimap, Map map) {
        super(map);
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        return new KeySetIterator(this, map.entrySet().iterator());
    }
}
