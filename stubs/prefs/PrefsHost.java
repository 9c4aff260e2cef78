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
