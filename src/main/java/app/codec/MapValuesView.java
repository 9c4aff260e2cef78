/*
 * Values collection backed by an AbstractMapView, which must also be a KeyMap for clear and size.
 * Queries go to the map, and iteration wraps the map's entrySet iterator in a
 * TransformingIterator. remove, removeAll and retainAll first try AbstractCollection's
 * iterator-based versions. If those throw UnsupportedOperationException, each falls back to
 * collecting the matching keys from the entry set and removing them through the map.
 */
package app.codec;


import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesView extends AbstractCollection {

  public final AbstractMapView backingMap;

  public MapValuesView(AbstractMapView abstractMapView) {
    backingMap = abstractMapView;
  }

  @Override
  public final void clear() {
    ((KeyMap)backingMap).clear();
  }

  @Override
  public final boolean contains(Object object) {
    return backingMap.containsValue(object);
  }

  @Override
  public final boolean isEmpty() {
    return backingMap.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    Iterator iterator;
    iterator = backingMap.entrySet().iterator();
    return new TransformingIterator(iterator, 1);
  }

  @Override
  public final boolean remove(Object object) {
    try {
      return super.remove(object);
    } catch (UnsupportedOperationException e) {
      AbstractMapView map = backingMap;
      // Only the first entry whose value equals the argument is removed, in line with the
      // Collection.remove contract.
      for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
        if (java.util.Objects.equals(object, entry.getValue())) {
          Object key = entry.getKey();
          ((KeyMap)map).remove(key);
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection collection) {
    try {
      if (collection == null) {
        throw null;
      }
      return super.removeAll(collection);
    } catch (UnsupportedOperationException e) {
      HashSet keys = new HashSet();
      AbstractMapView map = backingMap;
      for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
        if (collection.contains(entry.getValue())) {
          keys.add(entry.getKey());
        }
      }
      // For example, the map {a:1, b:2, c:1} with collection [1] gives keys {a, c}, and removing
      // them leaves {b:2}.
      return map.keySet().removeAll(keys);
    }
  }

  @Override
  public final boolean retainAll(Collection collection) {
    try {
      if (collection == null) {
        throw null;
      }
      return super.retainAll(collection);
    } catch (UnsupportedOperationException e) {
      HashSet keys = new HashSet();
      AbstractMapView map = backingMap;
      for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
        if (collection.contains(entry.getValue())) {
          keys.add(entry.getKey());
        }
      }
      // Keeps only the keys whose value is in the collection; the result is true when at least one
      // key was dropped.
      return map.keySet().retainAll(keys);
    }
  }

  @Override
  public final int size() {
    // The count comes from the delegate, so repeated values are counted once per key.
    return ((KeyMap)backingMap).delegate.size();
  }
}
