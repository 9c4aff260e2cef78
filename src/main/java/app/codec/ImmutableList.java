package app.codec;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Read-only list whose elements may sit in a slice of a shared array; the array-backed lists, their
 * sub-lists and the entry lists extend it.
 */
public abstract class ImmutableList extends AbstractList implements ArrayCollection {
    public static final ListItr EMPTY_ITR = new ListItr(new ImmutableList() {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException(Checks.positionIndexMessage(index, "index", 0));
        }

        @Override
        public int size() {
            return 0;
        }
    }, 0);

    /**
     * Copies the elements into target from offset on and returns the next free index.
     */
    public int copyInto(int offset, Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public int copyIntoArray(int offset, Object[] target) {
        return copyInto(offset, target);
    }

    public int copyInto(Object[] target) {
        return copyInto(0, target);
    }

    /**
     * The shared array holding the elements, or null when there is none.
     */
    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int from, int to) {
        Checks.checkPositionIndexes(from, to, size());
        return new SubListView(this, from, to - from);
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListItr(this, index);
    }
}
