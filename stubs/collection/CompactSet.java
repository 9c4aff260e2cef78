package collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for androidx.collection's ArraySet as AppCompat keeps its delegates in it (the served
 * ArraySet's element iterator is private): a set backed by a list, walked by index.
 */
public class CompactSet<E> extends AbstractSet<E> {
    private final ArrayList<E> items = new ArrayList<>();

    @Override public boolean add(E e) {
        if (items.contains(e)) return false;
        return items.add(e);
    }

    @Override public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override public int size() {
        return items.size();
    }

    /** Walks the elements by index. */
    public class ElementIterator implements IndexIterator {
        private int index;

        @Override public boolean hasNext() {
            return index < items.size();
        }

        @Override public Object next() {
            if (!hasNext()) throw new NoSuchElementException();
            return items.get(index++);
        }
    }
}
