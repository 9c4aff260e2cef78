// Stand-in for Firebase's app registry (the served FirebaseApp keeps it private): the lock and the named apps.
package app.apps;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAppInstance {
    public static final Object lock = new Object();
    public static final Map<String, Object> apps = new HashMap<>();

    private FirebaseAppInstance() {
    }
}
