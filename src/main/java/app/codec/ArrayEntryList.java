/*
 * A single-element list view over a shared array: get checks the index against a length of one,
 * reads the slot at the offset and rejects a null entry.
 */
package app.codec;

import java.util.Objects;

public final class ArrayEntryList extends ImmutableList {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public ArrayEntryList(int offset, Object[] array) {
        this.array = array;
        this.offset = offset;
        this.length = 1;
    }

    @Override
    public final Object get(int i) {
        // Only index 0 passes this check, so the read below lands on array[offset].
        Checks.checkElementIndex(i, this.length);
        // elements sit at every second slot, counted from the offset
        Object obj = this.array[i + i + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
