// Stand-in for the webview_flutter plugin's result callback type.
package functional;

public interface ResultCallback {
}
