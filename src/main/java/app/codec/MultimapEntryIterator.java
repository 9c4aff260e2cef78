/*
 * Flattens a ContextArgs map of keys to collections into one KeyValueEntry per value. The outer
 * iterator walks map entries, and an inner iterator walks the current key's collection, loading
 * the next entry when the inner one runs dry. remove deletes the last returned value, drops the
 * key once its collection is empty, and lowers totalSize by one.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class MultimapEntryIterator implements Iterator {
    public final ContextArgs multimap;
    public final Iterator entries;
    public Object currentKey;
    public Collection currentValues;
    public Iterator valueIterator;

    public MultimapEntryIterator(ContextArgs multimap) {
        this.multimap = multimap;
        this.entries = multimap.map.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        // Starting with an empty inner iterator makes the first next call load the first map
        // entry.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.entries.hasNext() || this.valueIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entries.next();
            this.currentKey = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentValues = collection;
            this.valueIterator = collection.iterator();
        }
        Object obj = this.currentKey;
        return new KeyValueEntry(obj, this.valueIterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        // remove must follow a next call, since it acts on whichever value the inner iterator last
        // returned.
        this.valueIterator.remove();
        Collection collection = this.currentValues;
        Objects.requireNonNull(collection);
        if (collection.isEmpty()) {
            this.entries.remove();
        }
        this.multimap.totalSize--;
    }
}
