// Stand-in for the webview plugin's pigeon_newInstance error reporter: the callback gets the failure.
package app.bridge;

public final class Logger2 {
    private Logger2() {
    }

    public static void reportFailure(Throwable error, String apiName, Object callback) {
        camerax.ChannelErrors.report(error, apiName, callback);
    }
}
