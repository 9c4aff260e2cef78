/*
 * Turns the flat entry array of an ImmutableEntrySet into an indexed list, wrapping each key/value
 * pair in a new Map.Entry whenever an index is read.
 */
package app.encoding;

import app.codec.ImmutableList;

import java.util.AbstractMap;


public final class EntryListView extends ImmutableList {
    public final ImmutableEntrySet backing;

    public EntryListView(ImmutableEntrySet immutableEntrySet) {
        this.backing = immutableEntrySet;
    }

    @Override
    public final int size() {
        return this.backing.count;
    }

    @Override
    public final Object get(int i) {
        ImmutableEntrySet immutableEntrySet = this.backing;
        app.codec.Checks.checkElementIndex(i, immutableEntrySet.count);
        // Keys and values are stored interleaved: key at 2i, value at 2i + 1.
        Object[] objArr = immutableEntrySet.entries;
        // For index 3 the key is read from slot 6 and the value from slot 7.
        int i2 = i + i;
        Object obj = objArr[i2];
        // getClass throws NullPointerException on a null slot, so a null key or value never
        // reaches the returned entry.
        obj.getClass();
        Object obj2 = objArr[i2 + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }
}
