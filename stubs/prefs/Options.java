// Stand-in for the shared_preferences plugin's async host: writes a string to the preferences file the options name.
package prefs;

import android.content.Context;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;

public class Options {
    private final Context context;

    public Options(Context context) {
        this.context = context;
    }

    public void setup(String key, String value, SharedPreferencesPigeonOptions options) {
        String file = options.fileName == null ? context.getPackageName() + "_preferences" : options.fileName;
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
