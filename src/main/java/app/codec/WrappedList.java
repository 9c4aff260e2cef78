/*
 * Adds index-based list operations to a per-key multimap view. Each access refreshes first, and
 * inserts and removals by index keep totalSize and the key's map entry in step. subList returns
 * another wrapped view tied to the same top-level owner.
 */
package app.codec;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/** The live value list of one key of a list multimap. */
public class WrappedList extends WrappedCollection implements List {
    public WrappedList(ContextArgs multimap, Object key, List list, WrappedCollection ancestor) {
        super(multimap, key, list, ancestor);
    }

    public final List list() {
        return (List) collection;
    }

    @Override
    public final Object get(int index) {
        refresh();
        return list().get(index);
    }

    @Override
    public final Object set(int index, Object element) {
        refresh();
        return list().set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        refresh();
        boolean wasEmpty = collection.isEmpty();
        list().add(index, element);
        multimap.totalSize++;
        if (wasEmpty) {
            onFirstAdded();
        }
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = list().addAll(index, c);
        if (changed) {
            // The count comes from the size change rather than from c.size(); for example, a list
            // of 2 that grows to 5 adds 3 to totalSize.
            multimap.totalSize += collection.size() - oldSize;
            if (oldSize == 0) {
                onFirstAdded();
            }
        }
        return changed;
    }

    @Override
    public final Object remove(int index) {
        refresh();
        Object value = list().remove(index);
        // A removal by index takes out exactly one element, and on a bad index the list call
        // throws before anything is counted.
        multimap.totalSize--;
        removeIfEmpty();
        return value;
    }

    @Override
    public final int indexOf(Object o) {
        refresh();
        return list().indexOf(o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        refresh();
        return list().lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        refresh();
        return new WrappedListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        refresh();
        return new WrappedListIterator(this, index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        refresh();
        List sub = list().subList(fromIndex, toIndex);
        // The sub-list's ancestor is the top-level view, so emptying or filling it removes or
        // restores the key through that owner rather than through a nested chain.
        return new WrappedList(multimap, key, sub, ancestor == null ? this : ancestor);
    }
}
