package app.codec;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a CompactHashMap's dense entries in index order; subclasses say what each entry yields.
 * The map's modification count in metadata makes a change from outside fail fast.
 */
public abstract class IndexedCollection implements Iterator {
    public final CompactHashMap owner;
    public int expectedMetadata;
    public int currentIndex;
    public int indexToRemove = -1;

    public IndexedCollection(CompactHashMap map) {
        this.owner = map;
        this.expectedMetadata = map.metadata;
        this.currentIndex = map.isEmpty() ? -1 : 0;
    }

    public abstract Object getElement(int index);

    @Override
    public boolean hasNext() {
        return currentIndex >= 0;
    }

    @Override
    public Object next() {
        checkForComodification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        indexToRemove = currentIndex;
        Object result = getElement(currentIndex);
        currentIndex = currentIndex + 1 < owner.size ? currentIndex + 1 : -1;
        return result;
    }

    @Override
    public void remove() {
        checkForComodification();
        Checks.checkState("no calls to next() since the last call to remove()", indexToRemove >= 0);
        expectedMetadata += 32;
        owner.remove(owner.getKeys()[indexToRemove]);
        // The last entry moved into the freed slot, so the same index comes next.
        currentIndex = currentIndex == -1 ? (indexToRemove < owner.size ? indexToRemove : -1) : currentIndex - 1;
        indexToRemove = -1;
    }

    private void checkForComodification() {
        if (owner.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
    }
}
