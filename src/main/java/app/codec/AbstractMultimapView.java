/*
 * Lazily built, cached views over a ContextArgs multimap: entries() wraps its backing map in a
 * MultimapKeySet, and table() wraps it in a KeyMap. Each view is created on first call, stored in
 * a transient field and reused after that. Both casts require the concrete object to be a
 * ContextArgs. equals compares table() views against any KeyValueView, while hashCode and toString
 * read the KeyMap's delegate directly.
 */
package app.codec;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimapView implements KeyValueView {

  public transient MultimapKeySet cachedKeySet;

  public transient KeyMap cachedMap;

  public transient BackedIterable cachedValues;

  public AbstractMultimapView() {}

  @Override
  public final Set entries() {
    MultimapKeySet keySet;
    keySet = cachedKeySet;
    if (keySet == null) {
      ContextArgs multimap = (ContextArgs)this;
      keySet = new MultimapKeySet(multimap, multimap.map);
      cachedKeySet = keySet;
      }
    return (Set)keySet;
    }

  @Override
  public final Map table() {
    KeyMap asMap;
    asMap = cachedMap;
    if (asMap == null) {
      ContextArgs multimap = (ContextArgs)this;
      asMap = new KeyMap(multimap, multimap.map);
      cachedMap = asMap;
      }
    return (Map)asMap;
    }

  /** The map view, as the entries view reads it. */
  public final Map getMap() {
    // Returns the same cached KeyMap as table(), so this call does not build a second view.
    return table();
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if ((object instanceof KeyValueView)) {
        return table().equals(((KeyValueView)object).table());
      } else {
        return false;
      }
      }
    }

  @Override
  public final int hashCode() {
    return ((KeyMap)table()).delegate.hashCode();
  }

  @Override
  public final String toString() {
    return ((KeyMap)table()).delegate.toString();
  }

  public AbstractMultimapView(int i) {}
}
