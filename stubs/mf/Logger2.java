// Stand-in for the MiPush SDK's logger (MyLog): called members only; writes to android.util.Log.
package mf;

import android.util.Log;

public final class Logger2 {
  private static final String TAG = "MiPush";

  public static void log(String message) {
    Log.i(TAG, message);
  }

  public static void log(String tag, String message) {
    Log.i(TAG, "[" + tag + "] " + message);
  }

  public static void logWithTag(String tag, String message) {
    log(tag, message);
  }

  public static void logInfo(String message) {
    Log.i(TAG, message);
  }

  public static void logError(Throwable error) {
    Log.e(TAG, "", error);
  }
}
