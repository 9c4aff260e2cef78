// Stand-in for the shared_preferences plugin's pigeon options: the preferences file name (null for the default).
package io.flutter.plugins.sharedpreferences;

public final class SharedPreferencesPigeonOptions {
    public String fileName;
}
