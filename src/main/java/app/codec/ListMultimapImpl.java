/*
 * List-valued multimap backed by a CompactHashMap; get returns a wrapper list for one key.
 */
package app.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class ListMultimapImpl extends ContextArgs implements ListMultimap {
  public ListMultimapImpl() {
    super(new CompactHashMap());
  }

  @Override
  public final List get(Object argApp) {
    Collection collection = (Collection)map.get(argApp);
    // A key with no entry gets a fresh ArrayList of capacity 3, and this method does not put it
    // into the map.
    if (collection == null) {
      collection = new ArrayList(3);
    }
    // ArrayList is RandomAccess, so keys without an entry always take the RandomAccessWrappedList
    // path.
    if ((collection instanceof RandomAccess)) {
      return new RandomAccessWrappedList((ContextArgs)this, argApp, (List)collection, null);
    }
    return new WrappedList((ContextArgs)this, argApp, (List)collection, null);
  }
}
