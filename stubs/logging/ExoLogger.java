// Stand-in for media3's Log (error form), as TaskRunnable kind 5 calls it.
package logging;

import android.util.Log;

public final class ExoLogger {
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
