// Stand-in for the firebase_core plugin's initializeApp body: registers the named app and answers with its description.
package firebasecore;

import app.apps.FirebaseAppInstance;
import app.firebase.FirebaseCoreHost;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class InitializeAppTask implements Runnable {
    private final FirebaseCoreHost host;
    private final Pigeon.Token options;
    private final String appName;
    private final TaskCompletionSource<Object> source;

    public InitializeAppTask(FirebaseCoreHost host, Pigeon.Token options, String appName, TaskCompletionSource<Object> source) {
        this.host = host;
        this.options = options;
        this.appName = appName;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            if (options == null) throw new IllegalArgumentException("options must not be null");
            synchronized (FirebaseAppInstance.lock) {
                // Unlike FirebaseApp, which trims the name first, the name is checked as given.
                if (FirebaseAppInstance.apps.containsKey(appName)) {
                    throw new IllegalStateException("FirebaseApp name " + appName + " already exists!");
                }
                FirebaseAppInstance.apps.put(appName, new za.e_2(appName));
            }
            Map<String, Object> app = new HashMap<>();
            // The plugin also answers with the full options and plugin constants, not just these
            // two.
            app.put("name", appName);
            app.put("appId", options.appId);
            source.setResult(app);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
