// Stand-in for the webview_flutter plugin's pigeon error (code, message, details), the one error type its callbacks build.
package app.webview;

public class FlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
