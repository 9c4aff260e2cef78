// Stand-in for the webview_flutter plugin's pigeon helper that hands a result to the callback Dart's reply was waiting for.
package app.webview;

import kotlin.jvm.functions.Function1;

public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    /** Invokes callback (a Kotlin function of the result) with result; name is the channel it answers. */
    @SuppressWarnings("unchecked")
    public static void dispatch(String name, Object callback, Object result) {
        ((Function1<Object, Object>) callback).invoke(result);
    }
}
