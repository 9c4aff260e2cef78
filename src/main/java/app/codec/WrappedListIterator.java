/*
 * A list iterator over a WrappedCollection's list. It checks for a replaced delegate before each
 * step and keeps the owning multimap's totalSize in step when it adds an element.
 */
package app.codec;

import java.util.List;
import java.util.ListIterator;

/** Manages modifications to a list iterator's collection. */
public final class WrappedListIterator extends WrappedIterator implements ListIterator {
  public final WrappedCollection owner2;

  public WrappedListIterator(WrappedCollection owner) {
    super(owner);
    this.owner2 = owner;
  }

  /**
   * Starts at index in the owner's collection, which must be a List, or the cast throws
   * ClassCastException.
   */
  public WrappedListIterator(WrappedCollection owner, int index) {
    super(owner, ((List) owner.collection).listIterator(index));
    this.owner2 = owner;
  }

  /** Adds a new entry to the collection. */
  @Override
  public final void add(Object o) {
    // Emptiness is read before the insert, so onFirstAdded fires only for the add that takes the
    // collection from empty to one element.
    boolean wasEmpty = owner2.isEmpty();

    checkForComodification();

    ((ListIterator) iterator).add(o);
    // Each add grows the multimap's count by one, while set below only replaces an element and
    // leaves the count unchanged.
    owner2.multimap.totalSize++;

    if (wasEmpty) {
      owner2.onFirstAdded();
    }
  }

  @Override
  public final boolean hasPrevious() {
    checkForComodification();
    return ((ListIterator<?>) iterator).hasPrevious();
  }

  @Override
  public final int nextIndex() {
    checkForComodification();
    return ((ListIterator<?>) iterator).nextIndex();
  }

  @Override
  public final Object previous() {
    checkForComodification();
    return ((ListIterator<?>) iterator).previous();
  }

  @Override
  public final int previousIndex() {
    checkForComodification();
    return ((ListIterator<?>) iterator).previousIndex();
  }

  @Override
  public final void set(Object o) {
    checkForComodification();
    ((ListIterator) iterator).set(o);
  }
}
