/*
 * Wraps an iterator of Map.Entry objects and hands out each entry's value when kind is 1,
 * otherwise its key. hasNext and remove pass straight to the entry iterator, so remove drops the
 * whole entry.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

/** Iterates the keys (kind 0) or the values (kind 1) of map entries. */
public final class TransformingIterator implements Iterator {
    public final Iterator entries;
    public final int kind;

    public TransformingIterator(Iterator entries, int kind) {
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        return kind == 1 ? entry.getValue() : entry.getKey();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
