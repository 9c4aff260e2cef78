package app.codec;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

/**
 * Both views are created on first call and cached. entrySet requires this object to be a
 * CompactHashMap.
 */
public abstract class AbstractMapView extends AbstractMap {
  public transient EntrySetView entrySetView;
  public transient MapValuesView valuesView;
  
  @Override
  public final Set entrySet() {
    EntrySetView entrySet;
    entrySet = entrySetView;
    if (entrySet == null) {
      entrySet = new EntrySetView((CompactHashMap)this);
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
