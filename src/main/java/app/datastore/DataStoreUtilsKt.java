package app.datastore;

import gi.i_2;

import java.io.Serializable;

public final class DataStoreUtilsKt
{
    /**
     * An absent key, or one holding null, yields defaultValue.
     */
    public static final Object getOrDefault(j2.a_2 preferences, j2.c_2.a_2 key, Serializable defaultValue)
    {
        i_2.e(preferences, "<this>");
        i_2.e(key, "key");
        Object value = preferences.b(key);
        return value == null ? defaultValue : value;
    }
}
