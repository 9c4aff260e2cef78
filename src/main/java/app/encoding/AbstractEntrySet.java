package app.encoding;

import app.codec.ImmutableList;
import java.util.AbstractSet;

/**
 * Read-only entry set that can copy its entries into an array and keeps the list view it made.
 */
public abstract class AbstractEntrySet extends AbstractSet {
    public transient ImmutableList cachedList;

    /**
     * Copies the entries into target from index 0 on and returns the next free index.
     */
    public abstract int copyInto(Object[] target);
}
