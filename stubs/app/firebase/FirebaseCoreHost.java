// Stand-in for the firebase_core plugin's host API: whether it initialized before, and its per-app option cache.
package app.firebase;

public class FirebaseCoreHost implements firebasecore.Pigeon.Api {
    public static final java.util.Map<String, Object> cache = new java.util.HashMap<>();
    public boolean initialized;
}
