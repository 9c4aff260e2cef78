/*
 * Compares nested values in a fixed order, with a helper that returns a ByteBuffer covering its
 * whole backing array. DeepComparator picks a rule from the type of its first argument and
 * recurses through compareLists and compareMaps, which call back into the shared static
 * comparator. Every collection kind is ordered first by size and then element by element. Sets and
 * maps are first copied into TreeSet and TreeMap built on the same comparator, so their iteration
 * order does not depend on the source collection.
 */
package push.compat;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ComparisonUtils {
  /**
   * DeepComparator has no fields, so this single instance can be shared by every static helper and
   * by its own recursive calls.
   */
  public static final DeepComparator comparator = new DeepComparator();

  /**
   * Returns only -1, 0 or 1: compareInts(3, 7) is -1 and compareInts(7, 7) is 0.
   */
  public static int compareInts(int left, int right) {
    if (left < right) {
      return -1;
    }
    return right < left ? 1 : 0;
  }

  public static int compareLongs(long left, long right) {
    if (left < right) {
      return -1;
    }
    return right < left ? 1 : 0;
  }

  /**
   * Size decides first, so [9] orders before [1, 2] whatever the elements are. Equal-sized lists
   * are then compared index by index, and the first difference wins.
   */
  public static int compareLists(List<?> list, List<?> list2) {
    int compareInts = compareInts(list.size(), list2.size());
    if (compareInts != 0) {
      return compareInts;
    }
    for (int i = 0; i < list.size(); i++) {
      int compare = comparator.compare(list.get(i), list2.get(i));
      if (compare != 0) {
        return compare;
      }
    }
    return 0;
  }

  /**
   * After the sizes, both maps are sorted by key with the deep comparator and walked in step,
   * comparing each key before its value. So {a=2} orders before {b=1}, because keys a and b differ
   * before any value is looked at.
   */
  public static int compareMaps(Map<?, ?> map, Map<?, ?> map2) {
    int compareInts = compareInts(map.size(), map2.size());
    if (compareInts != 0) {
      return compareInts;
    }
    DeepComparator deepComparator = comparator;
    TreeMap treeMap = new TreeMap(deepComparator);
    treeMap.putAll(map);
    Iterator iterator = treeMap.entrySet().iterator();
    TreeMap treeMap2 = new TreeMap(deepComparator);
    treeMap2.putAll(map2);
    Iterator otherIterator = treeMap2.entrySet().iterator();
    while (iterator.hasNext() && otherIterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      Map.Entry entry2 = (Map.Entry) otherIterator.next();
      int compare = deepComparator.compare(entry.getKey(), entry2.getKey());
      if (compare != 0) {
        return compare;
      }
      int compare2 = deepComparator.compare(entry.getValue(), entry2.getValue());
      if (compare2 != 0) {
        return compare2;
      }
    }
    return 0;
  }

  /**
   * Uses Boolean.compareTo, so false orders before true.
   */
  public static int compareBooleans(boolean left, boolean right) {
    return Boolean.valueOf(left).compareTo(Boolean.valueOf(right));
  }

  // Returns the buffer itself when it covers its whole backing array, otherwise a new buffer holding a copy of its remaining bytes.
  public static ByteBuffer toExactBuffer(ByteBuffer byteBuffer) {
    if (isArrayBacked(byteBuffer)) {
      return byteBuffer;
    }
    byte[] bytes;
    if (isArrayBacked(byteBuffer)) {
      bytes = byteBuffer.array();
    } else {
      // Only the bytes between position and limit are kept, not the whole backing array.
      bytes = new byte[byteBuffer.remaining()];
      if (byteBuffer.hasArray()) {
        int remaining = byteBuffer.remaining();
        byte[] backingArray = byteBuffer.array();
        int arrayOffset = byteBuffer.arrayOffset();
        // The backing-array index of the first remaining byte is position plus arrayOffset: with
        // position 2 and arrayOffset 4, copying starts at index 6.
        System.arraycopy(backingArray, byteBuffer.position() + arrayOffset, bytes, 0, remaining);
      } else {
        // A direct or read-only buffer has no accessible array: a duplicate reads its remaining
        // bytes, leaving the source buffer's position unchanged.
        byteBuffer.duplicate().get(bytes);
      }
    }
    // The wrapped array starts at position 0 with offset 0 and remaining equal to capacity, so
    // isArrayBacked holds for the returned buffer.
    return ByteBuffer.wrap(bytes);
  }

  // Orders nulls first; lists, sets, maps and byte arrays by size and then element by element; anything else by its natural order.
  public static final class DeepComparator implements Comparator<Object> {
    /**
     * Both arguments must be the same kind of value. The second is cast to the first's type, so a
     * List compared with a Map throws ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
      int i = 0;
      // Two nulls skip every branch and reach the final return of 0.
      if (obj != null || obj2 != null) {
        if (obj == null) {
          return -1;
        }
        if (obj2 == null) {
          return 1;
        }
        if (obj instanceof List) {
          return compareLists((List) obj, (List) obj2);
        }
        if (obj instanceof Set) {
          Set<?> set = (Set) obj;
          Set<?> set2 = (Set) obj2;
          int compareInts = compareInts(set.size(), set2.size());
          if (compareInts != 0) {
            return compareInts;
          }
          DeepComparator deepComparator = comparator;
          // Sorting into TreeSets gives both sets a canonical order, so {2, 1} and {1, 2} compare
          // as equal even if their own iterators differ.
          TreeSet treeSet = new TreeSet(deepComparator);
          treeSet.addAll(set);
          TreeSet treeSet2 = new TreeSet(deepComparator);
          treeSet2.addAll(set2);
          Iterator iterator = treeSet.iterator();
          Iterator otherIterator = treeSet2.iterator();
          // Sizes were checked equal, so both iterators run out together. If no pair differs,
          // control falls through to return 0.
          while (iterator.hasNext() && otherIterator.hasNext()) {
            int compare = deepComparator.compare(iterator.next(), otherIterator.next());
            if (compare != 0) {
              return compare;
            }
          }
        } else if (obj instanceof Map) {
          return compareMaps((Map) obj, (Map) obj2);
        } else {
          // Any value that is not a list, set, map or byte array must implement Comparable,
          // otherwise the cast throws ClassCastException.
          if (!(obj instanceof byte[])) {
            return ((Comparable) obj).compareTo((Comparable) obj2);
          }
          byte[] bytes = (byte[]) obj;
          byte[] otherBytes = (byte[]) obj2;
          int compareInts2 = compareInts(bytes.length, otherBytes.length);
          if (compareInts2 != 0) {
            return compareInts2;
          }
          while (i < bytes.length) {
            byte left = bytes[i];
            byte right = otherBytes[i];
            // Bytes compare as signed Java values, so (byte) 0xFF, which is -1, orders before 1.
            int result = left < right ? -1 : right < left ? 1 : 0;
            if (result != 0) {
              return result;
            }
            i++;
          }
        }
      }
      return 0;
    }
  }

  /**
   * True only when the buffer spans its entire backing array from index 0 to capacity. A fresh
   * ByteBuffer.wrap(array) passes, but it fails after one get() moves the position to 1, or when
   * it is a slice with a nonzero array offset.
   */
  public static boolean isArrayBacked(ByteBuffer bb) {
    return (bb.hasArray() &&
            bb.position() == 0 &&
            bb.arrayOffset() == 0 &&
            bb.remaining() == bb.capacity());
  }
}
