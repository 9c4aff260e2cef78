package app.bridge;

import android.util.Log;

/** Logs a failure as one line: the prefix, then the message, under the caller's tag. */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String prefix, String message, String tag) {
        Log.w(tag, prefix + message);
    }
}
