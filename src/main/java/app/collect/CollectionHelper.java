package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** Bulk removal for set views. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /**
     * Removes every element of the collection from the set: through the set's iterator when the
     * collection is the larger, else one remove per element. True if the set changed.
     */
    public static boolean removeAllImpl(Set set, Collection collection) {
        boolean changed = false;
        if (collection instanceof Set && collection.size() > set.size()) {
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        } else {
            for (Object o : collection) {
                changed |= set.remove(o);
            }
        }
        return changed;
    }
}
