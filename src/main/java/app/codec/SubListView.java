/*
 * Read-only window of size elements over parent, starting at offset. Indexes are shifted by offset
 * before they reach parent, and array bounds are reported within the parent's backing array.
 */
package app.codec;

public final class SubListView extends ImmutableList {
    public final transient int offset;
    public final transient int size;
    public final ImmutableList parent;

    public SubListView(ImmutableList parent, int offset, int size) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(int i) {
        Checks.checkElementIndex(i, this.size);
        // Example: with offset 2 and size 3, get(1) reads parent.get(3), and arrayEnd returns
        // parent.arrayStart() + 5.
        return this.parent.get(offset + i);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public final int arrayStart() {
        return this.parent.arrayStart() + this.offset;
    }

    @Override
    public final int arrayEnd() {
        return this.parent.arrayStart() + this.offset + this.size;
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        Checks.checkPositionIndexes(i, i2, this.size);
        int i3 = this.offset;
        // Asks the parent for the slice with both bounds shifted by offset, so subList(1, 3) here
        // becomes parent.subList(3, 5).
        return this.parent.subList(i + i3, i2 + i3);
    }
}
