// Plain stand-in for an unnamed library's logger (obfuscated c0.a1_2).
package c0;

import android.util.Log;

public final class a1_2 {
    public static void e(String message) {
        Log.e("ImageCompress", message);
    }
}
