// Stand-in for the shared_preferences plugin's async host: writes a string to the preferences file the options name.
package prefs;

import android.content.Context;

import java.util.List;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;

public class Options {
    private final Context context;

    public Options(Context context) {
        this.context = context;
    }

    /** Stores a double (as its string form, which reads back exactly). */
    public void setDouble(String key, double value, SharedPreferencesPigeonOptions options) {
        file(options).edit().putString(key, Double.toString(value)).apply();
    }

    private android.content.SharedPreferences file(SharedPreferencesPigeonOptions options) {
        String file = options.fileName == null ? context.getPackageName() + "_preferences" : options.fileName;
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Removes the keys given (all when none are given) from the options' file. */
    public void clear(List<?> keys, SharedPreferencesPigeonOptions options) {
        android.content.SharedPreferences prefs = file(options);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (keys == null || keys.contains(key)) editor.remove(key);
        }
        editor.apply();
    }

    public void setup(String key, String value, SharedPreferencesPigeonOptions options) {
        file(options).edit().putString(key, value).apply();
    }

    /** The string stored under key in the options' file (null when none). */
    public String o(String key, SharedPreferencesPigeonOptions options) {
        Object value = file(options).getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The double stored under key (as setDouble writes it) in the options' file (null when none). */
    public Double i(String key, SharedPreferencesPigeonOptions options) {
        Object value = file(options).getAll().get(key);
        return value instanceof String ? Double.valueOf((String) value) : null;
    }
}
