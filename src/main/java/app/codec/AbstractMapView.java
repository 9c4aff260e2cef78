package app.codec;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

/**
 * Both views are created on first call and cached. entrySet requires this object to be a
 * KeyMap.
 */
public abstract class AbstractMapView extends AbstractMap {
  public transient KeySetOwner entrySetView;
  public transient MapValuesView valuesView;
  
  @Override
  public final Set entrySet() {
    KeySetOwner entrySet;
    entrySet = entrySetView;
    if (entrySet == null) {
      entrySet = new KeySetOwner((KeyMap)this);
      entrySetView = entrySet;
    }
  
    return entrySet;
  }

  @Override
  public final Collection values() {
    MapValuesView values;
    values = valuesView;
    if (values == null) {
      values = new MapValuesView((AbstractMapView)this);
      valuesView = values;
    }
  
    return values;
  }
}
