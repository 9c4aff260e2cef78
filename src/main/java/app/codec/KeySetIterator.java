/*
 * Wraps an iterator over map entries and returns each entry's key from next. It remembers the
 * entry so that remove can subtract the size of that entry's value collection from
 * owner.multimap.totalSize.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates keys of a map whose values are collections, keeping the multimap's totalSize in step on
 * removal.
 */
public final class KeySetIterator implements Iterator {
    public final Iterator iterator;
    public final MultimapKeySet owner;
    public Map.Entry currentEntry;

    public KeySetIterator(MultimapKeySet owner, Iterator iterator) {
        this.iterator = iterator;
        this.owner = owner;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry next = (Map.Entry) this.iterator.next();
        // Kept so that remove can still reach the value collection after the key has been
        // returned.
        this.currentEntry = next;
        return next.getKey();
    }

    @Override
    public final void remove() {
        Checks.checkState("no calls to next() since the last call to remove()", this.currentEntry != null);
        // The collection is captured before its entry is removed from the backing map.
        Collection collection = (Collection) this.currentEntry.getValue();
        this.iterator.remove();
        // Example: removing a key that holds three values drops totalSize from 10 to 7. clear then
        // empties the detached collection, and nulling currentEntry makes a second remove fail the
        // check above.
        this.owner.multimap.totalSize -= collection.size();
        collection.clear();
        this.currentEntry = null;
    }
}
