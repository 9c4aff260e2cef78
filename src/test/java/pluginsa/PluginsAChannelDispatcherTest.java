/*
 * Builds an in-memory SQLite event store and checks that CipherKeyParser(0), applied to the
 * database, returns one o8.r_2 for each transport-context row that events reference, carrying over
 * the backend name, the priority and the Base64-decoded extras.
 */
package pluginsa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.accessibility.CipherKeyParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ChannelDispatcher kind 10, as CipherKeyParser's event-store read uses it: each transport context row becomes a context. */
@RunWith(RobolectricTestRunner.class)
public class PluginsAChannelDispatcherTest {

    @Test
    public void transportContextsAreReadFromTheEventStore() {
        // SQLiteDatabase.create(null) gives a fresh in-memory database, so each run starts with
        // only the tables built here.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQID')");
        db.execSQL("INSERT INTO transport_contexts VALUES (2, 'fl', 0, NULL)");
        // Row 3 has no events pointing at it, so it must not show up in the result.
        db.execSQL("INSERT INTO transport_contexts VALUES (3, 'unused', 1, NULL)");
        // Context 1 is referenced twice, which checks that duplicate references still yield one
        // context.
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)");

        List<?> contexts = (List<?>) new CipherKeyParser(0).apply(db);

        assertEquals(2, contexts.size()); // distinct, and only contexts that have events
        o8.r_2 first = (o8.r_2) contexts.get(0);
        o8.r_2 second = (o8.r_2) contexts.get(1);
        assertEquals("cct", first.backendName);
        assertEquals(2, first.priority);
        assertArrayEquals(new byte[] {1, 2, 3}, first.extras); // Base64 column decoded
        assertEquals("fl", second.backendName);
        assertNull(second.extras);
        db.close();
    }
}
