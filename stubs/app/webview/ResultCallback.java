// Stand-in for the webview_flutter plugin's merged reply callback (its body is not in the first commit).
package app.webview;

public final class ResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }
}
