// kotlin-stdlib's listOf(element) under its renamed name b8.h_2.o: hands on to the served CollectionsKt.
package b8;

import java.util.List;

public final class h_2 {
    private h_2() {
    }

    public static List<Object> o(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
