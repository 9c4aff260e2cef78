// Stand-in for Firebase's FirebaseApp under its renamed name za.e_2 (the served firebase-common would clash with
// the registrar stand-ins already in stubs/com/google/firebase): looks a named app up in app.apps.FirebaseAppInstance
// and deletes it from there.
package za;

import app.apps.FirebaseAppInstance;

public class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }

    public static e_2 e(String name) {
        synchronized (FirebaseAppInstance.lock) {
            Object app = FirebaseAppInstance.apps.get(name);
            if (!(app instanceof e_2)) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return (e_2) app;
        }
    }

    public void b() {
        synchronized (FirebaseAppInstance.lock) {
            FirebaseAppInstance.apps.remove(name);
        }
    }
}
