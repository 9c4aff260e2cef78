package app.webview;

import android.util.Log;

import com.callenix.app.MainActivity;

/** Tells Dart, on MainActivity's SSE event channel, that a stream dropped (with the error, if any). */
public final class DisconnectListener extends SseEventForwarder {
    public DisconnectListener(MainActivity activity) {
        super(activity, "disconnected", "error", Log.WARN);
    }
}
