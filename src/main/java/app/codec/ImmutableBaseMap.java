package app.codec;

/**
 * Read-only lookup table: a key is present when it maps to a value.
 */
public abstract class ImmutableBaseMap {
    public abstract Object get(Object key);

    public abstract int size();

    public boolean containsKey(Object key) {
        return get(key) != null;
    }
}
