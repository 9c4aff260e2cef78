// Stand-in for the firebase_core plugin's host API: whether it initialized before.
package app.firebase;

public class FirebaseCoreHost implements firebasecore.Pigeon.Api {
    public boolean initialized;
}
