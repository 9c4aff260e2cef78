// Stand-in for the webview plugin's pigeon_newInstance reply state: the callback Dart's reply completes.
package app.webview;

public class ValuesView {
    public final Object callback;

    public ValuesView(Object callback) {
        this.callback = callback;
    }
}
