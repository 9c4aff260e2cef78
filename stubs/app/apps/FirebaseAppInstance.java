// Stand-in for Firebase's app (the served FirebaseApp keeps these private): the registry's lock and named
// apps, and an app's automatic resource management flag and background-state listeners.
package app.apps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FirebaseAppInstance {
    public static final Object lock = new Object();
    public static final Map<String, Object> apps = new HashMap<>();

    public final AtomicBoolean resourceManagementEnabled = new AtomicBoolean();
    public final List<Boolean> backgroundStates = new ArrayList<>();
    public boolean deleted;

    public static FirebaseAppInstance getInstance(String name) {
        synchronized (lock) {
            Object app = apps.get(name);
            if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            return (FirebaseAppInstance) app;
        }
    }

    public void checkNotDeleted() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }

    public void notifyBackgroundState(boolean background) {
        backgroundStates.add(background);
    }
}
