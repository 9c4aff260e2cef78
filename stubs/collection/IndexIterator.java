package collection;

import java.util.Iterator;

/** Stand-in for androidx.collection's index-based iterator (private to the served ArraySet). */
public interface IndexIterator extends Iterator<Object> {
}
