// The webview plugin's pigeon helper under its renamed name app.bridge.k0_2: h hands an error to the callback a
// pigeon_newInstance reply waits for.
package app.bridge;

import app.webview.FlutterError;

public final class k0_2 {
    private k0_2() {
    }

    public static void h(FlutterError error, String name, Object callback) {
        a2.i_2.h(error, name, callback);
    }
}
