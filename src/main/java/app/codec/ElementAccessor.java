/*
 * Lets IndexedCollection read the backing CompactHashMap's keys by position: getElement(n) returns
 * slot n of the map's key array.
 */
package app.codec;

public final class ElementAccessor extends IndexedCollection {
  public final CompactHashMap map;

  public ElementAccessor(CompactHashMap compactHashMap) {
    super(compactHashMap);
    map = compactHashMap;
  }

  @Override
  public final Object getElement(int n) {
    Object absent = CompactHashMap.ABSENT;
    return map.getKeys()[n];
  }
}
