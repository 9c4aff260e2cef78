// Stand-in for a media library's logger, writing to android.util.Log.
package util;

import android.util.Log;

public final class ExoLogger {
    private ExoLogger() {
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
