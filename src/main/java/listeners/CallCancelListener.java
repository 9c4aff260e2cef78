package listeners;

import android.util.Log;

import app.webview.SseEventForwarder;
import com.callenix.app.MainActivity;

/** Hands the SSE call_cancel event (JSON text) to Dart on MainActivity's SSE event channel. */
public final class CallCancelListener extends SseEventForwarder {
    public CallCancelListener(MainActivity activity) {
        super(activity, "call_cancel", "data", Log.INFO);
    }
}
