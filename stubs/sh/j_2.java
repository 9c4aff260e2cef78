// kotlin-stdlib's listOf(vararg) under its renamed name sh.j_2.v: hands on to the served CollectionsKt.
package sh;

import java.util.List;

public final class j_2 {
    private j_2() {
    }

    public static List<Object> v(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
