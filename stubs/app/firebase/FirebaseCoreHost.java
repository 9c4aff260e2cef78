// Stand-in for the firebase_core plugin's host API: whether it initialized before.
package app.firebase;

public class FirebaseCoreHost {
    public boolean initialized;
}
