// Plain stand-in for Firebase Messaging's metadata (obfuscated vb.r_2): the app's default sender id.
package vb;

public final class r_2 {
    public static String b(Object app) {
        return String.valueOf(app);
    }
}
