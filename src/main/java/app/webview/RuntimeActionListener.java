package app.webview;

import android.util.Log;

import com.callenix.app.MainActivity;

/** Hands the SSE client_runtime_action event (JSON text) to Dart on MainActivity's SSE event channel. */
public final class RuntimeActionListener extends SseEventForwarder {
    public RuntimeActionListener(MainActivity activity) {
        super(activity, "client_runtime_action", "data", Log.INFO);
    }
}
