/*
 * Checks that AppDataStore takes over an existing SharedPreferences file of the same name, and
 * that an edit made in one observe callback is seen by the next.
 */
package libinternals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.datastore.AppDataStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's preferences DataStore: it takes over the SharedPreferences of its name, and edits persist. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    @Test
    public void migratesSharedPreferencesAndKeepsEdits() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences old = context.getSharedPreferences("app_store", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is on disk before the store is created below
        // and can be migrated into it.
        old.edit().putInt("count", 3).commit();
        Preferences.Key<Integer> count = PreferencesKeys.intKey("count");
        List<Integer> seen = new ArrayList<>();

        AppDataStore store = new AppDataStore(context, "app_store");
        // The first callback sees the migrated 3, records it and writes 4; the second callback
        // sees that 4, which gives the expected list [3, 4].
        store.observe(prefs -> {
            MutablePreferences p = (MutablePreferences) prefs;
            seen.add(p.get(count));
            p.set(count, p.get(count) + 1);
            return Unit.INSTANCE;
        });
        store.observe(prefs -> seen.add(((MutablePreferences) prefs).get(count)));

        assertEquals(List.of(3, 4), seen);
        assertFalse(old.contains("count"));
    }
}
