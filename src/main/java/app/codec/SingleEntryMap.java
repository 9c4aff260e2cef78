/*
 * Immutable map holding one pair, with the key at keyValue[0] and the value at keyValue[1]; size
 * is always 1.
 */
package app.codec;

import java.util.Objects;

public final class SingleEntryMap extends ImmutableBaseMap {
    public final transient Object[] keyValue;

    public SingleEntryMap(Object[] keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public Object get(Object obj) {
        Object value;
        // A null key gets null. Otherwise the stored key's equals decides, and a null stored key
        // or value fails requireNonNull.
        if (obj != null) {
            Object[] keyValue = this.keyValue;
            Object key = keyValue[0];
            Objects.requireNonNull(key);
            if (key.equals(obj)) {
                value = keyValue[1];
                Objects.requireNonNull(value);
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public int size() {
        return 1;
    }
}
