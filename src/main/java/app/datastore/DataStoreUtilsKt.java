/*
 * Reads a key from mutable preferences and returns the caller's default instead when get yields
 * null, which is when the key is absent.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.Serializable;

public final class DataStoreUtilsKt
{
    public static final Object getOrDefault(MutablePreferences preferences, Preferences.Key key, Serializable defaultValue)
    {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Object value = preferences.get(key);
        return value == null ? defaultValue : value;
    }
}
