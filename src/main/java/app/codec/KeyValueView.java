/*
 * Declares access to a set of entries, a backing map and a two-argument match test.
 */
package app.codec;

import java.util.Map;
import java.util.Set;

public interface KeyValueView {
  Set entries();

  boolean matches(Object obj1, Object obj2);

  Map table();
}
