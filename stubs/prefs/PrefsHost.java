// Stand-in for the shared_preferences plugin's legacy host: the app's preferences file and the list codec.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrefsHost implements Prefs.Api {
    public final SharedPreferences prefs;
    public final ListCodec codec = new ListCodec();

    public PrefsHost(Context context) {
        prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    /** The stored values whose keys start with prefix and, when an allow-list is given, are in it. */
    public java.util.Map<String, Object> getAll(String prefix, List<?> allowList) {
        java.util.Map<String, Object> values = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && (allowList == null || allowList.contains(entry.getKey()))) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        return values;
    }

    /** Encodes a string list as Base64 of its Java serialization. */
    public static final class ListCodec {
        public String encode(List<String> list) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(list == null ? null : new ArrayList<>(list));
                out.flush();
                return Base64.encodeToString(bytes.toByteArray(), 0);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
