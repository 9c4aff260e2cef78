/*
 * Entry-set view over a CompactHashMap that works in two modes. When the map reports a delegate
 * Map, each operation forwards to that delegate's entry set. Otherwise the view reads the map's
 * compact key and value arrays through indexOf, getKeys and getValues. Removals write straight
 * back into the map's table, entry arrays, size and metadata, and clear and size go to the map
 * itself.
 */
package app.codec;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySetView extends AbstractSet {
    public final CompactHashMap map;

    public MapEntrySetView(CompactHashMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        Map delegate = this.map.getDelegate();
        if(delegate != null) {
            return delegate.entrySet().contains(object);
        }
        if(object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            int index = this.map.indexOf(entry.getKey());
            // An entry matches only if its key is present and the stored value is equal under
            // Objects.equals, which handles nulls. For example, with the map {a=1}, the entry a=2
            // is not contained.
            if(index != -1 && java.util.Objects.equals(this.map.getValues()[index], entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        Map delegate = this.map.getDelegate();
        // Without a delegate, iteration walks the map's compact arrays through IndexedView.
        return delegate == null ? new IndexedView(this.map) : delegate.entrySet().iterator();
    }

    @Override
    public final boolean remove(Object object) {
        Map delegate = this.map.getDelegate();
        if(delegate != null) {
            return delegate.entrySet().remove(object);
        }
        // An uninitialized map has no table to search, so removing from it returns false.
        if(object instanceof Map.Entry && !this.map.isUninitialized()) {
            int mask = this.map.hashMask();
            Object key = ((Map.Entry)object).getKey();
            Object value = ((Map.Entry)object).getValue();
            Object table = this.map.table;
            Objects.requireNonNull(table);
            int index = CompactHashing.remove(key, value, mask, table, this.map.getEntries(), this.map.getKeys(), this.map.getValues());
            if(index != -1) {
                // The slot found by CompactHashing.remove is compacted using the mask read
                // beforehand. Size and metadata change only when a matching key and value pair was
                // found.
                this.map.removeEntryAt(index, mask);
                CompactHashMap owner = this.map;
                owner.size = owner.size - 1;
                this.map.metadata += 0x20;
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
