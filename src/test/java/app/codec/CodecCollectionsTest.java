/*
 * Exercises a compact hash map, an immutable array list with its builder, and a list multimap
 * against the contracts of the standard collections. The map tests compare results with a HashMap
 * filled the same way, and check that the key, value and entry views write through to the map and
 * that its iterators fail fast. The multimap tests create values through the per-key list that get
 * returns. They then read and remove those values through the table map, the entries view and a
 * key-value iterable, and check that totalSize stays in step with every change.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/**
 * The compact hash map, its views, the immutable array lists and the list
 * multimap with its views.
 */
public class CodecCollectionsTest {

    @Test
    public void compactHashMapPutsGetsRemovesAndIterates() {
        CompactHashMap map = new CompactHashMap();
        Map expected = new HashMap();
        // Forty keys, k0 to k39, each map to their index; the HashMap is filled in step to serve
        // as the reference.
        for (int i = 0; i < 40; i++) {
            map.put("k" + i, i);
            expected.put("k" + i, i);
        }
        assertEquals(40, map.size());
        assertEquals(7, map.get("k7"));
        // put on an existing key returns the old value 7 and stores 70, so the remove below
        // returns 70.
        assertEquals(7, map.put("k7", 70));
        expected.put("k7", 70);
        assertEquals(7 * 10, map.remove("k7"));
        expected.remove("k7");
        assertNull(map.remove("absent"));
        assertFalse(map.containsKey("k7"));
        assertTrue(map.containsValue(39));
        // Copying into a HashMap walks the entry set, so this checks that iteration yields each of
        // the 39 remaining pairs.
        assertEquals(expected, new HashMap(map));
        assertEquals(expected.keySet(), map.keySet());
        assertEquals(new ArrayList(expected.values()).size(), map.values().size());
        assertTrue(map.values().contains(21));
        // Membership is tested with a standard entry, so the entry set must match by key and value
        // rather than by entry class.
        assertTrue(map.entrySet().contains(new java.util.AbstractMap.SimpleEntry("k3", 3)));
    }

    @Test
    public void viewsWriteThroughToTheMap() {
        CompactHashMap map = new CompactHashMap();
        for (int i = 0; i < 10; i++) {
            map.put(i, "v" + i);
        }
        // Removing through the key iterator drops the even keys 0, 2, 4, 6 and 8, leaving five.
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            if (((Integer) it.next()) % 2 == 0) {
                it.remove();
            }
        }
        assertEquals(5, map.size());
        assertEquals("v9", map.get(9));
        // Removing a matching entry from the entry set takes key 9 out, leaving 1, 3, 5 and 7.
        assertTrue(map.entrySet().remove(new java.util.AbstractMap.SimpleEntry(9, "v9")));
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // setValue on an iterated entry writes into the map, so key 3 then reads "w3".
            e.setValue("w" + e.getKey());
        }
        assertEquals("w3", map.get(3));
        // Clearing the values view clears the whole map.
        map.values().clear();
        assertTrue(map.isEmpty());
    }

    @Test
    public void iteratorFailsAfterOutsideChange() {
        CompactHashMap map = new CompactHashMap();
        map.put("a", 1);
        map.put("b", 2);
        // Adding key c after the iterator has started is a structural change from outside the
        // iterator, so its next call must throw.
        Iterator it = map.keySet().iterator();
        it.next();
        map.put("c", 3);
        assertThrows(ConcurrentModificationException.class, it::next);
    }

    @Test
    public void arrayBuilderBuildsImmutableLists() {
        ArrayBuilder builder = new ArrayBuilder();
        // An empty builder hands back the shared EMPTY instance instead of a new list.
        assertSame(ImmutableArrayList.EMPTY, builder.build());
        for (int i = 0; i < 10; i++) {
            builder.add("e" + i);
        }
        ImmutableArrayList list = builder.build();
        // Adding after build must leave the built list unchanged, which still reports ten
        // elements.
        builder.add("later");
        assertEquals(10, list.size());
        assertEquals("e9", list.get(9));
        assertEquals(Arrays.asList("e2", "e3"), list.subList(2, 4));
        Object[] target = new Object[12];
        // copyInto writes the ten elements starting at index 2 and returns the offset plus the
        // size, 2 + 10 = 12.
        assertEquals(12, list.copyInto(2, target));
        assertEquals("e0", target[2]);
        List copy = new ArrayList();
        for (Object o : list) {
            copy.add(o);
        }
        assertEquals(list, copy);
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(10));
        assertThrows(UnsupportedOperationException.class, () -> list.add("x"));
        // The builder rejects null elements.
        assertThrows(NullPointerException.class, () -> builder.add(null));
    }

    @Test
    public void listMultimapPutsGetsRemovesAndIterates() {
        ListMultimapImpl multimap = new ListMultimapImpl();
        // get on an absent key still returns a live list, and adding to that list creates the key.
        assertTrue(multimap.get("a").add(1));
        multimap.get("a").add(2);
        multimap.get("b").add(3);
        // totalSize counts values across all keys: two under a and one under b.
        assertEquals(3, multimap.totalSize);
        assertEquals(Arrays.asList(1, 2), multimap.get("a"));
        assertTrue(multimap.matches("a", 2));
        assertFalse(multimap.matches("b", 2));

        // The table view maps each key to its list; a key with no values reads as null, not as an
        // empty list.
        Map asMap = multimap.table();
        assertEquals(2, asMap.size());
        assertEquals(Arrays.asList(3), asMap.get("b"));
        assertNull(asMap.get("z"));
        // entries() equals the set of keys here, not a set of key-value pairs.
        assertEquals(new java.util.HashSet(Arrays.asList("a", "b")), multimap.entries());

        // BackedIterable walks the multimap as key-value pairs, one per value, so it yields three
        // in all.
        BackedIterable entries = new BackedIterable(multimap);
        List pairs = new ArrayList();
        for (Object o : entries) {
            pairs.add(o);
        }
        assertEquals(3, pairs.size());
        assertTrue(pairs.contains(new KeyValueEntry("a", 2)));
        assertTrue(entries.contains(new KeyValueEntry("b", 3)));
        // Removing one pair takes out only that value; key a keeps value 2, and the pair count
        // drops to 2.
        assertTrue(entries.remove(new KeyValueEntry("a", 1)));
        assertEquals(Arrays.asList(2), multimap.get("a"));
        assertEquals(2, entries.size());

        // The last value of a key takes the key out; a value added through a list iterator puts it back.
        multimap.get("a").remove((Object) 2);
        // asMap was taken before the removal and still reflects it, so the table is a live view.
        assertFalse(asMap.containsKey("a"));
        java.util.ListIterator it = multimap.get("a").listIterator();
        it.add(5);
        assertEquals(Arrays.asList(5), asMap.get("a"));
        // Total traces as 3, minus the pair removed through entries, minus value 2, plus the 5
        // added back, which gives 2.
        assertEquals(2, multimap.totalSize);
    }

    @Test
    public void multimapViewsRemoveWholeKeys() {
        ListMultimapImpl multimap = new ListMultimapImpl();
        ListMultimapImpl other = new ListMultimapImpl();
        // i % 3 spreads six values over three keys: k0 gets 0 and 3, k1 gets 1 and 4, k2 gets 2
        // and 5. Both multimaps are filled alike so that their equality and hash codes can be
        // compared.
        for (int i = 0; i < 6; i++) {
            multimap.get("k" + i % 3).add(i);
            other.get("k" + i % 3).add(i);
        }
        assertEquals(other, multimap);
        assertEquals(other.hashCode(), multimap.hashCode());
        // Removing a key through the entries iterator drops all of its values, here two, so
        // totalSize falls from 6 to 4.
        for (Iterator it = multimap.entries().iterator(); it.hasNext(); ) {
            if (it.next().equals("k0")) {
                it.remove();
            }
        }
        assertEquals(4, multimap.totalSize);
        assertTrue(multimap.get("k0").isEmpty());
        // Removing a key from the table returns its whole value list and subtracts both values
        // from totalSize.
        assertEquals(Arrays.asList(1, 4), multimap.table().remove("k1"));
        assertEquals(2, multimap.totalSize);
        assertTrue(multimap.table().values().contains(Arrays.asList(2, 5)));
        multimap.table().clear();
        assertEquals(0, multimap.totalSize);
        assertTrue(multimap.table().isEmpty());
        // Calling remove on the entries iterator before any call to next is rejected with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> multimap.entries().iterator().remove());
    }
}
