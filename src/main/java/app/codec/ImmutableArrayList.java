/*
 * Read-only list that uses only the first count slots of an array. It reports that array and its
 * live range, 0 to count, to the ImmutableList base, and EMPTY is a shared zero-length instance.
 */
package app.codec;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableList {
    public static final ImmutableArrayList EMPTY;
    public final transient Object[] elements;
    public final transient int count;

    static {
        EMPTY = new ImmutableArrayList(0, new Object[0]);
    }

    public ImmutableArrayList(int count, Object[] elements) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against count, not against the array length, and a null slot then
        // fails requireNonNull.
        Checks.checkIndex(index, this.count);
        Object element = this.elements[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int copyInto(int offset, Object[] target) {
        Object[] source = this.elements;
        int length = this.count;
        // For example, offset 2 with count 3 fills target[2..4] and returns 5, the next free
        // position.
        System.arraycopy(source, 0, target, offset, length);
        return offset + length;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final int arrayEnd() {
        return this.count;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }
}
