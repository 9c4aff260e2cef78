/*
 * Keeps a multimap's per-key collection and its running total in step. Each mutating method
 * refreshes the view, changes the backing collection, adjusts totalSize by what actually changed,
 * then puts the key back in the backing map or takes it out. Sub-views forward those map updates
 * to their top-level ancestor.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;

/**
 * The live values of one key of a multimap. Once the key has no values it leaves the map; the
 * first value added puts it back. A sub-view (ancestor set) keeps the key through its ancestor.
 */
public class WrappedCollection extends ValueSet {
    public final ContextArgs multimap;
    public final Object key;
    public Collection collection;
    public final WrappedCollection ancestor;

    public WrappedCollection(ContextArgs multimap, Object key, Collection collection, WrappedCollection ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.collection = collection;
        this.ancestor = ancestor;
    }

    /** An empty top-level view picks up a collection that the multimap has put for the key since. */
    public void refresh() {
        if (ancestor != null) {
            ancestor.refresh();
        } else if (collection.isEmpty()) {
            // A view emptied earlier may hold a collection the map no longer has; taking the map's
            // current one lets it see values added for the key since.
            Collection current = (Collection) multimap.map.get(key);
            if (current != null) {
                collection = current;
            }
        }
    }

    public void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (collection.isEmpty()) {
            // Dropping the empty collection means the map only holds keys that have at least one
            // value.
            multimap.map.remove(key);
        }
    }

    public void onFirstAdded() {
        if (ancestor != null) {
            ancestor.onFirstAdded();
        } else {
            multimap.map.put(key, collection);
        }
    }

    @Override
    public int size() {
        refresh();
        return collection.size();
    }

    @Override
    public Iterator iterator() {
        refresh();
        return new WrappedIterator(this);
    }

    @Override
    public boolean contains(Object o) {
        refresh();
        return collection.contains(o);
    }

    @Override
    public boolean add(Object o) {
        refresh();
        boolean wasEmpty = collection.isEmpty();
        boolean changed = collection.add(o);
        if (changed) {
            // totalSize counts values across all keys, so it moves only when the backing
            // collection really changed; a set that already held the value adds nothing.
            multimap.totalSize++;
            if (wasEmpty) {
                onFirstAdded();
            }
        }
        return changed;
    }

    @Override
    public boolean remove(Object o) {
        refresh();
        boolean changed = collection.remove(o);
        if (changed) {
            multimap.totalSize--;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public void clear() {
        // size() refreshes first, so oldSize is the real count removed; for example, three values
        // clear to zero and totalSize drops by three.
        int oldSize = size();
        if (oldSize == 0) {
            return;
        }
        collection.clear();
        multimap.totalSize -= oldSize;
        removeIfEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        refresh();
        return collection.equals(o);
    }

    @Override
    public int hashCode() {
        refresh();
        return collection.hashCode();
    }

    @Override
    public String toString() {
        refresh();
        return collection.toString();
    }
}
