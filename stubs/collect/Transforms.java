// Stand-in for a collections library's mapped view of a collection.
package collect;

import functions.Mapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Transforms {
    private Transforms() {
    }

    @SuppressWarnings("unchecked")
    public static List<Object> transform(Collection<?> items, Mapper<?, ?> function) {
        List<Object> mapped = new ArrayList<>();
        for (Object item : items) mapped.add(((Mapper<Object, Object>) function).apply(item));
        return mapped;
    }
}
