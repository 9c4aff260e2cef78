// Plain stand-in for webview_flutter_android's onJsAlert reply state (obfuscated ig.r_2): b, the callback it completes.
package ig;

public final class r_2 {
    public final Object b;

    public r_2(Object callback) {
        this.b = callback;
    }
}
