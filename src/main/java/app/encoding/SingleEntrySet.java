/*
 * Presents an entry set of size one: contains asks a SingleEntryMap, while iteration and copying
 * go to a separately supplied ImmutableList.
 */
package app.encoding;

import app.codec.ImmutableList;
import app.codec.SingleEntryMap;

import java.util.Iterator;

public final class SingleEntrySet extends AbstractEntrySet {
    public final transient SingleEntryMap keys;
    public final transient ImmutableList values;

    public SingleEntrySet(SingleEntryMap lookupTable, ImmutableList valueList) {
        this.keys = lookupTable;
        this.values = valueList;
    }

    @Override
    public int size() {
        // Throws NullPointerException when built with a null map; otherwise the size is always 1.
        this.keys.getClass();
        return 1;
    }

    @Override
    public boolean contains(Object obj) {
        // Any non-null result of keys.get counts as a match.
        if (this.keys.get(obj) != null) {
            return true;
        }
        return false;
    }

    @Override
    public Iterator iterator() {
        return this.values.listIterator(0);
    }

    @Override
    public int copyInto(Object[] objArr) {
        return this.values.copyInto(objArr);
    }
}
