/*
 * Backs collection views whose subclasses must also be KeySetOwner, since clear, isEmpty, size and
 * the retainAll fallback cast this to reach its delegate. removeAll and retainAll try a shared
 * helper or the superclass first, then redo the work element by element on
 * UnsupportedOperationException.
 */
package app.codec;

import app.collect.CollectionHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public abstract class AbstractKeySetView extends AbstractCollectionView {
    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        ((KeySetOwner) this).delegate.clear();
    }

    @Override
    public final boolean isEmpty() {
        return ((KeySetOwner) this).delegate.isEmpty();
    }

    @Override // java.util.AbstractSet, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection<?> collection) {
        // A null collection throws NullPointerException, which escapes the catch below because
        // only UnsupportedOperationException is caught.
        try {
            if (collection != null) {
                return CollectionHelper.removeAllImpl(this, collection);
            }
            throw null;
        } catch (UnsupportedOperationException unused) {
            // OR-ing each remove result makes the method return true if any single removal changed
            // the view.
            boolean z = false;
            for (Object obj : collection) {
                z |= remove(obj);
            }
            return z;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection<?> collection) {
        try {
            if (collection != null) {
                return super.retainAll(collection);
            }
            throw null;
        } catch (UnsupportedOperationException unused) {
            // Presizes the set for the 0.75 load factor: 2 elements give capacity 3, 6 give ceil(6
            // / 0.75) = 8, and 2^30 or more give Integer.MAX_VALUE.
            int size = collection.size();
            if (size >= 3) {
                size = size < 1073741824 ? (int) Math.ceil(size / 0.75d) : Integer.MAX_VALUE;
            } else {
                if (size < 0) {
                    throw new IllegalArgumentException("expectedSize cannot be negative but was: " + size);
                }
                size++;
            }
            HashSet hashSet = new HashSet(size);
            for (Object obj : collection) {
                // Only Map.Entry elements that this view contains count, and each adds its key
                // rather than the entry.
                if (contains(obj) && (obj instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            return ((KeySetOwner) this).delegate.multimap.entries().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return ((KeySetOwner) this).delegate.delegate.size();
    }

    @Override
    public abstract boolean contains(Object obj);
}
