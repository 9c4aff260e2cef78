// Stand-in for the webview_flutter plugin's failure result builder.
package app.results;

import app.webview.FlutterError;

public final class ErrorResults {
    private ErrorResults() {
    }

    public static Object failure(String code, String message, String details) {
        return kotlin.ResultKt.createFailure(new FlutterError(code, message, details));
    }
}
