// Stand-in for webview_flutter_android's pigeon error reporter: logs the channel error.
package pigeon;

import android.util.Log;

public final class PigeonErrors {
    public static void reportChannelError(String code, String message, String details) {
        Log.e("PigeonErrors", code + ": " + message + " " + details);
    }
}
