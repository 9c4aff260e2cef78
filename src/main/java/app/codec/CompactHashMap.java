/*
 * Map that keeps its entries in packed parallel arrays (keys, values and int entries) reached
 * through a small hash table of 1-based indexes. It switches to a LinkedHashMap delegate when a
 * new key lands on a bucket chain of nine. The arrays and table are allocated on the first put;
 * until then metadata holds the expected size. Lookups and updates forward to the delegate when
 * getDelegate returns one. Otherwise put appends at index size, remove moves the last entry into
 * the hole, and resizeTable rebuilds the table from the stored hash prefixes.
 */
package app.codec;

import hashing.Hashing;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CompactHashMap extends AbstractMap implements Serializable {
    // Sentinel returned by removeInternal when the key is not present.
    public static final Object ABSENT = new Object();
    /**
     * Created on the first keySet call and reused after that; entrySetView and valuesView work the
     * same way.
     */
    public transient KeySetView keySetView;
    // Low five bits: log2 of the hash table size; upper bits: modification count.
    public transient int metadata = Math.min(Math.max(12, 1), 1073741823);
    public transient MapEntrySetView entrySetView;
    /**
     * Each entry holds the hash bits above the mask, ORed with the 1-based index of the next entry
     * in its bucket (0 ends the chain). Example: with mask 15 and hash 0x2A, the entry stores
     * prefix 0x20 and sits in bucket 10.
     */
    public transient int[] entries;
    /**
     * Entries fill indexes 0 to size-1 with no gaps; the field is meaningful only while no
     * delegate is in use.
     */
    public transient int size;
    public transient ValuesView valuesView;
    // Bucket table (byte[], short[] or int[]), or a delegate Map after too many collisions.
    public transient Object table;
    public transient Object[] keys;
    public transient Object[] values;

    /**
     * requireNonNull fails before the first put and after the switch to a delegate, so array paths
     * run only once a delegate is ruled out.
     */
    public int[] getEntries() {
        int[] entries = this.entries;
        Objects.requireNonNull(entries);
        return entries;
    }

    public Object[] getKeys() {
        Object[] keys = this.keys;
        Objects.requireNonNull(keys);
        return keys;
    }

    public Object[] getValues() {
        Object[] values = this.values;
        Objects.requireNonNull(values);
        return values;
    }

    /**
     * table is null before the first put, after deserialization, and after clear drops a delegate.
     */
    public boolean isUninitialized() {
        return this.table == null;
    }

    @Override
    public void clear() {
        if (isUninitialized()) {
            return;
        }
        // Adding 32 bumps the modification count kept above the low five bits.
        int updated = this.metadata + 32;
        this.metadata = updated;
        Map delegate = getDelegate();
        if (delegate != null) {
            // Stores the delegate's size, at least 3, as the expected size. With table null, the
            // next put reallocates the arrays from it.
            this.metadata = Math.min(Math.max(size(), 3), 1073741823);
            delegate.clear();
            this.table = null;
            this.size = 0;
            return;
        }
        // Only slots below size hold data. The table is zeroed but keeps its length, so the mask
        // stays the same.
        Arrays.fill(getKeys(), 0, this.size, (Object) null);
        Arrays.fill(getValues(), 0, this.size, (Object) null);
        Object table = this.table;
        Objects.requireNonNull(table);
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
        Arrays.fill(getEntries(), 0, this.size, 0);
        this.size = 0;
    }

    @Override
    public boolean containsKey(Object obj) {
        Map delegate = getDelegate();
        return delegate != null ? delegate.containsKey(obj) : indexOf(obj) != -1;
    }

    @Override
    public boolean containsValue(Object obj) {
        Map delegate = getDelegate();
        if (delegate != null) {
            return delegate.containsValue(obj);
        }
        // Linear scan over the filled value slots.
        for (int i = 0; i < this.size; i++) {
            if (java.util.Objects.equals(obj, getValues()[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set entrySet() {
        MapEntrySetView mapEntrySetView;
        mapEntrySetView = this.entrySetView;
        if (mapEntrySetView == null) {
            mapEntrySetView = new MapEntrySetView(this);
            this.entrySetView = mapEntrySetView;
        }
        return mapEntrySetView;
    }

    @Override
    public Object get(Object obj) {
        Map delegate = getDelegate();
        if (delegate != null) {
            return delegate.get(obj);
        }
        int index = indexOf(obj);
        if (index == -1) {
            return null;
        }
        return getValues()[index];
    }

    /**
     * table holds either a bucket array or the delegate, so its runtime type is the only mode
     * flag.
     */
    public Map getDelegate() {
        Object table = this.table;
        if (table instanceof Map) {
            return (Map) table;
        }
        return null;
    }

    /**
     * Example: low bits 4 give 16 buckets and mask 15.
     */
    public int hashMask() {
        return (1 << (this.metadata & 31)) - 1;
    }

    public int indexOf(Object obj) {
        if (!isUninitialized()) {
            int hash = Hashing.smearedHash(obj);
            int mask = hashMask();
            Object table = this.table;
            Objects.requireNonNull(table);
            // Table slots hold 1-based entry indexes, with 0 meaning an empty bucket, so next - 1
            // is the array index.
            int next = CompactHashing.getValue(hash & mask, table);
            if (next != 0) {
                int hashPrefixMask = ~mask;
                int hashPrefix = hash & hashPrefixMask;
                do {
                    int entryIndex = next - 1;
                    int entry = getEntries()[entryIndex];
                    // The stored prefix is compared first, so equals is skipped for keys whose
                    // high hash bits differ.
                    if ((entry & hashPrefixMask) == hashPrefix && java.util.Objects.equals(obj, getKeys()[entryIndex])) {
                        return entryIndex;
                    }
                    next = entry & mask;
                } while (next != 0);
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Set keySet() {
        KeySetView keySetView;
        keySetView = this.keySetView;
        if (keySetView == null) {
            keySetView = new KeySetView(this);
            this.keySetView = keySetView;
        }
        return keySetView;
    }

    @Override
    public Object put(Object obj, Object obj2) {
        // On the first put, metadata still holds the expected size, which is 12 for a new map.
        if (isUninitialized()) {
            Checks.checkState("Arrays already allocated", isUninitialized());
            int expectedSize = this.metadata;
            int max = Math.max(expectedSize + 1, 2);
            // Rounds expectedSize+1 up to a power of two. For 12: max is 13, highestOneBit gives
            // 8, and doubling gives 16. A doubling that overflows is capped at 1073741824.
            int tableSize = Integer.highestOneBit(max);
            if (max > (int) (double) tableSize) {
                tableSize += tableSize;
                if (tableSize <= 0) {
                    tableSize = 1073741824;
                }
            }
            // At least four buckets, so the mask is at least 3.
            int buckets = Math.max(4, tableSize);
            this.table = CompactHashing.newTable(buckets);
            // 32 minus the leading zeros of buckets-1 is log2 of buckets (16 gives 4). It goes
            // into the low five bits, and the upper bits are kept.
            this.metadata = 32 - Integer.numberOfLeadingZeros(buckets - 1) & 0x1f | this.metadata & ~0x1f;
            this.entries = new int[expectedSize];
            this.keys = new Object[expectedSize];
            this.values = new Object[expectedSize];
        }
        Map delegate = getDelegate();
        if (delegate != null) {
            return delegate.put(obj, obj2);
        }
        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();
        // The new entry goes at index size, and the table links to it by the 1-based value
        // newSize.
        int newIndex = this.size;
        int newSize = newIndex + 1;
        int hash = Hashing.smearedHash(obj);
        int mask = hashMask();
        int tableIndex = hash & mask;
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = CompactHashing.getValue(tableIndex, table);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int copyIndex = 0;
            int bucketLength = 0;
            while (true) {
                next--;
                int entry = entries[next];
                int entryPrefix = entry & hashPrefixMask;
                // An existing key keeps its slot; only the value changes, and the modification
                // count is not bumped.
                if (entryPrefix == hashPrefix && java.util.Objects.equals(obj, keys[next])) {
                    Object oldValue = values[next];
                    values[next] = obj2;
                    return oldValue;
                }
                int following = entry & mask;
                bucketLength++;
                if (following == 0) {
                    // bucketLength counts the entries already in the chain, so the switch happens
                    // when a tenth entry would join it.
                    if (bucketLength >= 9) {
                        // Too many collisions in one bucket: move everything into a LinkedHashMap.
                        int capacity = hashMask() + 1;
                        // Capacity equals the current bucket count, with load factor 1.0. Pairs
                        // are copied in array order from index 0, and then the arrays are
                        // released, so only delegate paths work afterwards.
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity, 1.0f);
                        if (isEmpty()) {
                            copyIndex = -1;
                        }
                        while (copyIndex >= 0) {
                            linkedHashMap.put(getKeys()[copyIndex], getValues()[copyIndex]);
                            copyIndex++;
                            if (copyIndex < this.size) {
                                continue;
                            }
                            copyIndex = -1;
                        }
                        this.table = linkedHashMap;
                        this.entries = null;
                        this.keys = null;
                        this.values = null;
                        this.metadata += 32;
                        return linkedHashMap.put(obj, obj2);
                    }
                    // The table grows once entries would exceed the mask: four times while the
                    // mask is under 32, otherwise twice (16 buckets become 64, and 64 become 128).
                    // resizeTable links the new entry itself.
                    if (newSize > mask) {
                        mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newIndex);
                        break;
                    }
                    // newSize is at most mask here, so it fits in the link bits beside the prefix.
                    entries[next] = newSize & mask | entryPrefix;
                    break;
                }
                next = following;
            }
        } else if (newSize > mask) {
            mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newIndex);
        } else {
            Object currentTable = this.table;
            Objects.requireNonNull(currentTable);
            CompactHashing.setValue(tableIndex, newSize, currentTable);
        }
        int length = getEntries().length;
        if (newSize > length) {
            // Grows by half the length (at least 1), forces the result odd, and caps it at
            // 1073741823; a length of 12 becomes 19.
            int grown = Math.max(1, length >>> 1) + length;
            int newLength = Math.min(1073741823, grown | 1);
            if (newLength != length) {
                this.entries = Arrays.copyOf(getEntries(), newLength);
                this.keys = Arrays.copyOf(getKeys(), newLength);
                this.values = Arrays.copyOf(getValues(), newLength);
            }
        }
        // The new entry is always the chain tail, so its link bits stay 0 and only the hash prefix
        // is stored.
        getEntries()[newIndex] = (~mask) & hash;
        getKeys()[newIndex] = obj;
        getValues()[newIndex] = obj2;
        this.size = newSize;
        this.metadata += 32;
        return null;
    }

    @Override
    public Object remove(Object obj) {
        Map delegate = getDelegate();
        if (delegate != null) {
            return delegate.remove(obj);
        }
        Object removed = removeInternal(obj);
        if (removed == ABSENT) {
            return null;
        }
        return removed;
    }

    // Moves the last entry into the freed slot and relinks its bucket chain.
    public void removeEntryAt(int dstIndex, int mask) {
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();
        int currentSize = size();
        int srcIndex = currentSize - 1;
        // An entry moves only when the hole is not the last slot. The last entry sits at index
        // size-1, and links reach it by the value size.
        if (dstIndex < srcIndex) {
            int dstNext = dstIndex + 1;
            Object key = keys[srcIndex];
            keys[dstIndex] = key;
            values[dstIndex] = values[srcIndex];
            keys[srcIndex] = null;
            values[srcIndex] = null;
            int movedEntry = entries[srcIndex];
            entries[dstIndex] = movedEntry;
            entries[srcIndex] = 0;
            int tableIndex = Hashing.smearedHash(key) & mask;
            int next = CompactHashing.getValue(tableIndex, table);
            // Exactly one link reaches the moved entry: its bucket head or its predecessor in the
            // chain. That link is rewritten from size to dstIndex+1; for example, with size 5 and
            // a hole at 1, link 5 becomes 2.
            if (next == currentSize) {
                CompactHashing.setValue(tableIndex, dstNext, table);
                return;
            }
            // Walks the chain to the entry whose link equals currentSize, which depends on the
            // moved entry still being in its bucket's chain.
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                int following = entry & mask;
                if (following != currentSize) {
                    next = following;
                } else {
                    // Keeps that entry's hash prefix and replaces only its link bits.
                    entries[entryIndex] = (entry & (~mask)) | (mask & dstNext);
                    return;
                }
            }
        } else {
            // Removing the last slot needs no relinking; the slot is just cleared.
            keys[dstIndex] = null;
            values[dstIndex] = null;
            entries[dstIndex] = 0;
        }
    }

    public int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
        int newMask = newCapacity - 1;
        Object newTable = CompactHashing.newTable(newCapacity);
        // The new entry is placed first in its bucket. Old entries are then pushed in front of it,
        // which leaves it at the tail, matching the zero link that put writes for it.
        if (targetEntryIndex != 0) {
            CompactHashing.setValue(targetHash & newMask, targetEntryIndex + 1, newTable);
        }
        Object oldTable = this.table;
        Objects.requireNonNull(oldTable);
        int[] entries = getEntries();
        for (int bucket = 0; bucket <= oldMask; bucket++) {
            int entry;
            for (int next = CompactHashing.getValue(bucket, oldTable); next != 0; next = entry & oldMask) {
                int entryIndex = next - 1;
                entry = entries[entryIndex];
                // Rebuilds the hash bits from the stored prefix above oldMask and the bucket index
                // below it. Example: with oldMask 15, prefix 0x20 in bucket 10 gives 0x2A, which
                // falls in bucket 42 under mask 63.
                int hash = ~oldMask & entry | bucket;
                int newBucket = hash & newMask;
                int newNext = CompactHashing.getValue(newBucket, newTable);
                // Each old entry is pushed onto the head of its new chain and links to the
                // previous head.
                CompactHashing.setValue(newBucket, next, newTable);
                // Re-packs the entry for the wider mask, with the prefix above newMask and the
                // link below it.
                entries[entryIndex] = ~newMask & hash | newNext & newMask;
            }
        }
        this.table = newTable;
        // Records log2 of the new capacity in the low five bits; newMask 63 gives 6.
        this.metadata = 32 - Integer.numberOfLeadingZeros(newMask) & 0x1f | this.metadata & ~0x1f;
        return newMask;
    }

    public Object removeInternal(Object obj) {
        if (isUninitialized()) {
            return ABSENT;
        }
        int mask = hashMask();
        Object table = this.table;
        Objects.requireNonNull(table);
        // CompactHashing.remove yields the found index or -1. The value is read before
        // removeEntryAt overwrites that slot.
        int index = CompactHashing.remove(obj, null, mask, table, getEntries(), getKeys(), null);
        if (index == -1) {
            return ABSENT;
        }
        Object oldValue = getValues()[index];
        // removeEntryAt reads size() as the count before removal, so size is decremented only
        // afterwards.
        removeEntryAt(index, mask);
        this.size--;
        this.metadata += 32;
        return oldValue;
    }

    @Override
    public int size() {
        Map delegate = getDelegate();
        return delegate != null ? delegate.size() : this.size;
    }

    @Override
    public Collection values() {
        ValuesView valuesView;
        valuesView = this.valuesView;
        if (valuesView == null) {
            valuesView = new ValuesView(this);
            this.valuesView = valuesView;
        }
        return valuesView;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Whether the pairs come from the delegate or the arrays, the stream holds size followed
        // by that many key-value pairs.
        out.writeInt(size());
        Map delegate = getDelegate();
        if (delegate != null) {
            for (Object o : delegate.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                out.writeObject(e.getKey());
                out.writeObject(e.getValue());
            }
            return;
        }
        for (int i = 0; i < this.size; i++) {
            out.writeObject(getKeys()[i]);
            out.writeObject(getValues()[i]);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int count = in.readInt();
        // Every field is transient, so table is null after defaultReadObject. metadata takes the
        // count, at least 1, so the first put sizes the arrays for all pairs; with a count of 0
        // nothing is allocated.
        this.metadata = Math.min(Math.max(count, 1), 1073741823);
        for (int i = 0; i < count; i++) {
            Object key = in.readObject();
            Object value = in.readObject();
            put(key, value);
        }
    }
}
