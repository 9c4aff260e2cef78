// Stand-in for the webview_flutter plugin's reply status holder; its code is read and left unused.
package app.callbacks;

public final class ResultBridge {
    public static final class Status {
        public static int code;
    }
}
