// Stand-in for the webview plugin's destroyable instances (a WebView is destroyed when Dart drops it).
package webkit;

public final class Interrupter {
    public interface Destroyable {
        void destroy();
    }
}
