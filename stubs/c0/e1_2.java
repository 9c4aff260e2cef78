// Plain stand-in for CameraX's logger (obfuscated c0.e1_2).
package c0;

import android.util.Log;

public final class e1_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
