package app.codec;

import java.util.List;

/** A multimap whose values of one key form a list. */
public interface ListMultimap extends KeyValueView {
    List get(Object key);
}
