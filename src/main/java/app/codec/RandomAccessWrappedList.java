/*
 * Marks a WrappedList as RandomAccess so callers can index it directly; the constructor passes
 * every argument to WrappedList unchanged.
 */
package app.codec;

import java.util.List;
import java.util.RandomAccess;

/** A WrappedList over a random-access list. */
public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(ContextArgs multimap, Object key, List list, WrappedCollection ancestor) {
        super(multimap, key, list, ancestor);
    }
}
