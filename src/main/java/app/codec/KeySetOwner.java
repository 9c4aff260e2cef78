package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The entry set of a multimap's map view: key to the live collection of its values.
 */
public final class KeySetOwner extends AbstractKeySetView {
    public final KeyMap delegate;

    public KeySetOwner(KeyMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean contains(Object obj) {
        return delegate.delegate.entrySet().contains(obj);
    }

    @Override
    public Iterator iterator() {
        final Iterator entries = delegate.delegate.entrySet().iterator();
        return new Iterator() {
            Collection current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                Map.Entry entry = (Map.Entry) entries.next();
                current = (Collection) entry.getValue();
                return new KeyValueEntry(entry.getKey(), delegate.multimap.get(entry.getKey()));
            }

            @Override
            public void remove() {
                // Removing a key takes all its values out of the multimap's count.
                Checks.checkState("no calls to next() since the last call to remove()", current != null);
                entries.remove();
                delegate.multimap.totalSize -= current.size();
                current.clear();
                current = null;
            }
        };
    }
}
