// Stand-in for ML Kit's shared-preferences manager: the SDK instance id, made once and kept in the
// app's preferences.
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class ValueProvider {
    private final SharedPreferences prefs;

    public ValueProvider(Context context) {
        this.prefs = context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }

    public synchronized Object read() {
        String id = prefs.getString("ml_sdk_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("ml_sdk_instance_id", id).apply();
        }
        return id;
    }
}
