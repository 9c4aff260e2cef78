// Stand-in for a library's logger: error lines go to android.util.Log.
package logging;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void logWithTag(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String message) {
        Log.e("Logger2", message);
    }
}
