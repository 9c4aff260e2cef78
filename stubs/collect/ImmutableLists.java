// Stand-in for a collections library's immutable list copy.
package collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    private ImmutableLists() {
    }

    public static <T> List<T> copyOf(Iterable<T> items) {
        List<T> copy = new ArrayList<>();
        for (T item : items) copy.add(item);
        return Collections.unmodifiableList(copy);
    }
}
