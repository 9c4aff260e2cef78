// Stand-in for the MiPush SDK's small LRU cache: drops the least recently used entry past its size.
package push.compat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache2 extends LinkedHashMap<Object, Object> {
  private final int maxSize;

  public LruCache2(int maxSize) {
    super(16, 0.75f, true);
    this.maxSize = maxSize;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
    return size() > maxSize;
  }
}
