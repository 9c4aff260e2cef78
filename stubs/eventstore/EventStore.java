// Stand-in for Firebase datatransport's SQLite event store helpers: a query's cursor handed to a function, closed after.
package eventstore;

import android.database.Cursor;

public final class EventStore {
    private EventStore() {
    }

    public interface Operation {
        Object apply(Object input);
    }

    public static Object readCursor(Cursor cursor, r.a_2 function) {
        try {
            return function.apply_2(cursor);
        } finally {
            cursor.close();
        }
    }
}
