// Stand-in for the camerax/webview plugins' pigeon error reporters: the callback gets a failed ResultBox carrying the error.
package camerax;

import app.webview.FlutterError;

import kotlin.jvm.functions.Function1;

public final class ChannelErrors {
    private ChannelErrors() {
    }

    @SuppressWarnings("unchecked")
    public static void report(Throwable error, String apiName, Object callback) {
        ((Function1<Object, Object>) callback).invoke(new ResultBox<>(kotlin.ResultKt.createFailure(error)));
    }

    public static void report(String code, String message, String details, String apiName, Object callback) {
        report(new FlutterError(code, message, details), apiName, callback);
    }
}
