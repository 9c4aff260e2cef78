package app.util;

import android.util.Log;

/**
 * Logs a failure that is passed on.
 */
public final class Logs {
    private Logs() {
    }

    public static void log(Throwable error) {
        Log.w("Logs", "failure passed on", error);
    }
}
