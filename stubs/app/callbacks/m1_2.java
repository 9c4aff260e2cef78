// Stand-in for webview_flutter_android's proxy API registrar, whose b reports a failed Dart callback, as the JS confirm/prompt kinds of ConnectionResultHandler and PromptResultHandler use it.
package app.callbacks;

import android.util.Log;

public class m1_2 {
    public static void b(Throwable failure) {
        Log.e("PigeonProxyApiRegistrar", "Dart callback failed", failure);
    }
}
