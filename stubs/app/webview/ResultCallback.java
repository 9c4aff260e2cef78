// Stand-in for the webview_flutter plugin's merged reply callback (its body is not in the first commit), the callback type its Flutter API calls take.
package app.webview;

public final class ResultCallback implements functional.ResultCallback {
    public final int kind;

    public ResultCallback() {
        this(0);
    }

    public ResultCallback(int kind) {
        this.kind = kind;
    }
}
