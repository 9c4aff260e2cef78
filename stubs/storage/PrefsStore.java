// Stand-in for firebase_messaging's SharedPreferences-backed queue: its items, saved joined by the separator.
package storage;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PrefsStore {
    public final List<String> items = new ArrayList<>();
    public SharedPreferences preferences;
    public String key;
    public String separator;
}
