package listeners;

import android.util.Log;

import app.webview.SseEventForwarder;
import com.callenix.app.MainActivity;

/** Hands the SSE client_runtime_policy_changed event (JSON text) to Dart on MainActivity's SSE event channel. */
public final class RuntimePolicyListener extends SseEventForwarder {
    public RuntimePolicyListener(MainActivity activity) {
        super(activity, "client_runtime_policy_changed", "data", Log.INFO);
    }
}
