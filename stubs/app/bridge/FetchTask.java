// Stand-in for the firebase_core plugin's task describing one Firebase app for Dart.
package app.bridge;

import app.firebase.CoreMessages;
import app.firebase.FirebaseCoreHost;
import app.tasks.Sink;

public final class FetchTask implements Runnable {
    private final FirebaseCoreHost host;
    private final Object app;
    private final Sink<CoreMessages.AppResponse> completer;

    public FetchTask(FirebaseCoreHost host, Object app, Sink<CoreMessages.AppResponse> completer) {
        this.host = host;
        this.app = app;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Wraps the app alone; the plugin also sends its options and plugin constants.
        completer.setResult(new CoreMessages.AppResponse(app));
    }
}
