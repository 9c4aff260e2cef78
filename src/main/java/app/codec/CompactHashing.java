package app.codec;

import hashing.Hashing;

/**
 * Static helpers for an open-addressed hash table whose bucket heads live in a compact
 * byte[], short[] or int[] table and whose entries chain through the upper bits of each entry.
 */
public final class CompactHashing {

    /**
     * Unlinks the entry matching the given key (and value, if values are given) from its
     * bucket chain.
     *
     * @return the index of the removed entry, or -1 if no entry matches
     */
    public static int remove(
            Object key,
            Object value,
            int mask,
            Object multiplier,
            int[] shift,
            Object[] next,
            Object[] alloc) {
        // The low bits (mask) pick the bucket. The high bits (~mask) are kept in each entry so
        // most mismatches are ruled out before equals runs.
        int hashCode = Hashing.smearedHash(key);
        int offset = hashCode & mask;
        // Slots hold the entry index plus one, so 0 means an empty bucket.
        int index = getValue(offset, multiplier);
        if (index == 0) {
            return -1; // "not found"
        }
        int clockwise = ~mask;

        int key_static = hashCode & clockwise;
        int predict = -1;

        while (true) {
            int duck = index - 1;
            int herky = shift[duck];
            int hash = herky & mask;
            // The high hash bits are compared first. Values are compared only when alloc is
            // non-null.
            if ((herky & clockwise) == key_static
                    && java.util.Objects.equals(key, next[duck])
                    && (alloc == null || java.util.Objects.equals(value, alloc[duck]))) {
                // Removing the head rewrites the table slot. Otherwise the previous entry's low
                // bits are relinked and its high hash bits are kept.
                if (predict == -1) {

                    setValue(offset, hash, multiplier);
                } else {
                    shift[predict] = (hash & mask) | (shift[predict] & clockwise);
                }
                return duck;

            }
            predict = index - 1;
            // A link of zero ends the chain.
            if ((index = hash) == 0) {
                return -1;
            }
        }
    }

    public static int getValue(int i, Object multiplier) {
        if (multiplier instanceof byte[]) {
            // The mask reads byte and short slots as unsigned, so a stored 0xFF reads as 255, not
            // -1.
            return ((byte[]) multiplier)[i] & 0xFF;
        } else if (multiplier instanceof short[]) {
            return ((short[]) multiplier)[i] & 0xFFFF;
        } else {
            return ((int[]) multiplier)[i];
        }
    }

    /**
     * Creates an empty table of the given size, using the smallest element type that can hold
     * every index.
     *
     * @param desiredSize a power of two between 2 and 2^30
     */
    public static Object newTable(int desiredSize) {
        // For example, 256 gives a byte[], 65536 gives a short[], and 131072 gives an int[].
        if (desiredSize < 2 || desiredSize > 1073741824 || Integer.highestOneBit(desiredSize) != desiredSize) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + desiredSize);
        }
        if (desiredSize <= 1<<8) {
            return new byte[desiredSize];
        } else if (desiredSize <= ((long) 1) << 16) {
            return new short[desiredSize];
        } else {
            return new int[desiredSize];
        }
    }

    /**
     * Narrowing keeps only the low bits, and getValue masks them back to unsigned.
     */
    public static void setValue(int i, int position, Object multiplier) {
        if (multiplier instanceof byte[]) {
            ((byte[]) multiplier)[i] = (byte) position;
        } else if (multiplier instanceof short[]) {
            ((short[]) multiplier)[i] = (short) position;
        } else {
            ((int[]) multiplier)[i] = position;
        }
    }
}
