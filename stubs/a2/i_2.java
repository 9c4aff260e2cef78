// The camerax plugin's pigeon helper under its renamed name a2.i_2: h hands an error to the callback a
// pigeon_newInstance reply waits for (the same as ExtractorLoader.dispatchFailure).
package a2;

import app.accessibility.ExtractorLoader;
import app.webview.FlutterError;

public final class i_2 {
    private i_2() {
    }

    public static void h(FlutterError error, String name, Object callback) {
        ExtractorLoader.dispatchFailure(error, name, callback);
    }
}
