/*
 * Read-only ListIterator over an ImmutableList. A cursor index moves between 0 and the size
 * captured at construction, and elements are read through the list's get. add, remove and set
 * always throw UnsupportedOperationException.
 */
package app.codec;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListItr implements ListIterator, Iterator {
    public final int size;
    public int index;
    public final ImmutableList list;

    public ListItr(ImmutableList list, int i) {
        int size = list.size();
        // The start may equal size, placing the cursor after the last element: for a list of 3,
        // positions 0 to 3 are accepted and 4 throws.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(Checks.positionIndexMessage(i, "index", size));
        }
        // size is fixed here, so hasNext compares against the length at creation rather than
        // asking the list again.
        this.size = size;
        this.index = i;
        this.list = list;
    }

    public final Object get(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            ImmutableList immutableList = this.list;
            // The element at the cursor is returned and the cursor moves past it, so from index 0
            // next yields element 0 and leaves index 1.
            int i = this.index;
            this.index = i + 1;
            return immutableList.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            ImmutableList immutableList = this.list;
            // The cursor steps back first, so from index 2 previous returns element 1 and leaves
            // index 1; a following next returns that same element again.
            int i = this.index - 1;
            this.index = i;
            return immutableList.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
