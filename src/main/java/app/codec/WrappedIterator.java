package app.codec;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** Manages modifications to an iterator's collection. */
public class WrappedIterator implements Iterator {
  /** The original iterator's collection. */
  public final Collection collection;

  /**
   * owner.refresh() may swap in a new delegate; this iterator stays bound to the collection
   * captured here, which is how staleness is detected.
   */
  public final WrappedCollection owner;
  public final Iterator iterator;

  public WrappedIterator(WrappedCollection owner) {
    this.owner = owner;
    this.collection = owner.collection;
    // Lists get a listIterator so WrappedListIterator can cast this same iterator for add, set and
    // previous.
    this.iterator = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
  }

  /** Used for a wrapped list. Reuses the same listIterator. */
  public WrappedIterator(WrappedCollection owner, ListIterator iterator) {
    this.owner = owner;
    this.collection = owner.collection;
    this.iterator = iterator;
  }

  /** If the delegate changed since the iterator was created, the iterator is no longer valid. */
  public final void checkForComodification() {
    owner.refresh();
    if (owner.collection != this.collection) {
      throw new ConcurrentModificationException();
    }
  }

  @Override
  public final boolean hasNext() {
    checkForComodification();
    return iterator.hasNext();
  }

  @Override
  public final Object next() {
    checkForComodification();
    return iterator.next();
  }

  @Override
  public final void remove() {
    // Each removal lowers the multimap's totalSize by one, in step with the delegate.
    iterator.remove();
    owner.multimap.totalSize--;
    owner.removeIfEmpty();
  }
}
