/*
 * Wraps a key and value as an entry whose setValue throws.
 */
package app.codec;

import java.util.AbstractMap;

/** A read-only key-value pair. */
public final class KeyValueEntry extends AbstractMap.SimpleImmutableEntry {
    public KeyValueEntry(Object key, Object value) {
        super(key, value);
    }
}
