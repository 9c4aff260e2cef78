// Stand-in for a camera library's logger.
package app.core;

import android.util.Log;

public final class CameraLog {
    private CameraLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
