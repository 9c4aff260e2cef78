// Stand-in for the firebase_core plugin's setAutomaticDataCollectionEnabled body: records the app's setting and completes.
package app.audio;

import app.apps.FirebaseAppInstance;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class QueuedJob implements Runnable {
    /** The data collection setting per app name. */
    public static final Map<String, Boolean> dataCollection = new HashMap<>();
    private final String name;
    private final Boolean enabled;
    private final TaskCompletionSource<Object> source;

    public QueuedJob(String name, Boolean enabled, TaskCompletionSource<Object> source, int kind) {
        this.name = name;
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public void run() {
        synchronized (FirebaseAppInstance.lock) {
            if (!FirebaseAppInstance.apps.containsKey(name)) {
                source.setException(new IllegalStateException("FirebaseApp with name " + name + " doesn't exist."));
                return;
            }
            // Kept in this map, whereas the plugin sets data collection on the FirebaseApp itself.
            dataCollection.put(name, enabled);
        }
        source.setResult(null);
    }
}
