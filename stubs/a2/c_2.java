// The webview plugin's pigeon helper under its renamed name a2.c_2: a reports a channel error to the callback a
// pigeon_newInstance reply waits for.
package a2;

import app.accessibility.ExtractorLoader;
import app.webview.FlutterError;

public final class c_2 {
    private c_2() {
    }

    public static void a(String code, String message, String details, String name, Object callback) {
        ExtractorLoader.dispatchFailure(new FlutterError(code, message, details), name, callback);
    }
}
