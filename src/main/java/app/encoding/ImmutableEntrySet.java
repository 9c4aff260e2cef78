/*
 * Backs an entry set of fixed size: count is taken from the map once at construction, and
 * membership goes through a map lookup. Both iterator and copyInto share one EntryListView kept in
 * the inherited cachedList field.
 */
package app.encoding;

import app.codec.ImmutableBaseMap;
import app.codec.ImmutableList;

import java.util.Iterator;
import java.util.Map;

/**
 * Entries are looked up through a ImmutableBaseMap and iterated from a flat key/value array.
 */
public final class ImmutableEntrySet extends AbstractEntrySet {
    public final transient int count;
    /**
     * Keys and values sit in alternating slots; the array must hold at least twice count elements
     * so every index below count can be read.
     */
    public final transient Object[] entries;
    public final transient ImmutableBaseMap map;

    public ImmutableEntrySet(ImmutableBaseMap hashIndex, Object[] objArr) {
        this.map = hashIndex;
        this.entries = objArr;
        this.count = hashIndex.size();
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value returns false without any lookup; otherwise the value
            // must equal what the map returns for the key.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator iterator() {
        // The list view is created lazily and cached.
        ImmutableList abstractEntryList = this.cachedList;
        if (abstractEntryList == null) {
            abstractEntryList = new EntryListView(this);
            this.cachedList = abstractEntryList;
        }
        return abstractEntryList.listIterator(0);
    }

    @Override
    public int copyInto(Object[] objArr) {
        ImmutableList abstractEntryList = this.cachedList;
        // Whichever of iterator or copyInto runs first creates the view that the other then
        // reuses.
        if (abstractEntryList == null) {
            abstractEntryList = new EntryListView(this);
            this.cachedList = abstractEntryList;
        }
        return abstractEntryList.copyInto(objArr);
    }
}
