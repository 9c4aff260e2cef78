// The webview plugin's pigeon helper under its renamed name a1.k0_2: h hands an error to the callback a
// pigeon_newInstance reply waits for.
package a1;

import app.webview.FlutterError;

public final class k0_2 {
    private k0_2() {
    }

    public static void h(FlutterError error, String name, Object callback) {
        a2.i_2.h(error, name, callback);
    }
}
