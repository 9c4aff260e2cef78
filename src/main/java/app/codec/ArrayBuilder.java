/*
 * Collects non-null objects into a growable array and turns them into an ImmutableArrayList. When
 * nothing was added, build returns the shared EMPTY list. build also flags the array as shared, so
 * the next add works on a fresh copy rather than the array just handed out.
 */
package app.codec;

import java.util.Arrays;
import java.util.Objects;

public final class ArrayBuilder {
    public Object[] elements;
    public boolean shared;
    public int size;

    public ArrayBuilder() {
        elements = new Object[4];
        size = 0;
    }

    public final void add(Object element) {
        Objects.requireNonNull(element);
        ensureCapacity(size + 1);
        elements[size++] = element;
    }

    public final void ensureCapacity(int minCapacity) {
        int length = elements.length;
        if (length < minCapacity) {
            // Grows by about half plus one, so a length of 4 becomes 4 + 2 + 1 = 7.
            int newCapacity = length + (length >> 1) + 1;
            if (newCapacity < minCapacity) {
                // If that is still too small, it rounds up to a power of two: minCapacity 20 gives
                // highestOneBit(19) = 16, doubled to 32.
                int highestOneBit = Integer.highestOneBit(minCapacity - 1);
                newCapacity = highestOneBit + highestOneBit;
            }
            // A negative value means the int arithmetic overflowed, so the capacity is clamped to
            // Integer.MAX_VALUE.
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            elements = Arrays.copyOf(elements, newCapacity);
            shared = false;
        } else if (shared) {
            elements = (Object[]) elements.clone();
            shared = false;
        }
    }

    public final ImmutableArrayList build() {
        shared = true;
        Object[] elements = this.elements;
        int i = this.size;
        ListItr listItr = ImmutableList.EMPTY_ITR;
        if (i == 0) {
            return ImmutableArrayList.EMPTY;
        }
        return new ImmutableArrayList(i, elements);
    }
}
