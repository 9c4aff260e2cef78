/*
 * Presents key-value pairs as Map.Entry elements, delegating to the per-key ValueSet in the
 * backing map of the BackedIterable that extends this class; size and clear go straight to the
 * ContextArgs backing.
 */
package app.codec;

import java.util.AbstractCollection;
import java.util.Map;

public abstract class EntrySetView extends AbstractCollection {
    @Override
    public final boolean contains(Object obj) {
        // Non-entry arguments, including null, return false; otherwise the entry matches only if
        // its key maps to a ValueSet holding its value.
        if (obj instanceof Map.Entry) {
            BackedIterable backedIterable = (BackedIterable) this;
            Map.Entry entry = (Map.Entry) obj;
            Object objKey = entry.getKey();
            Object objValue = entry.getValue();
            ValueSet valueSet = (ValueSet) ((KeyMap) backedIterable.backing.getMap()).get(objKey);
            if (valueSet != null && valueSet.contains(objValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof Map.Entry) {
            BackedIterable backedIterable = (BackedIterable) this;
            Map.Entry entry = (Map.Entry) obj;
            Object objKey = entry.getKey();
            Object objValue = entry.getValue();
            ValueSet valueSet = (ValueSet) ((KeyMap) backedIterable.backing.getMap()).get(objKey);
            // A key with no ValueSet, or a value that set does not hold, leaves everything
            // unchanged and returns false.
            if (valueSet != null && valueSet.remove(objValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        // The count is read from the backing's totalSize field rather than summed over the value
        // sets.
        return ((ContextArgs) ((BackedIterable) this).backing).totalSize;
    }

    @Override
    public final void clear() {
        ((ContextArgs) ((BackedIterable) this).backing).clear();
    }
}
