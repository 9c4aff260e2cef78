package app.webview;

import android.util.Log;

import com.callenix.app.MainActivity;

/** Hands the SSE call_invite event (JSON text) to Dart on MainActivity's SSE event channel. */
public final class CallInviteListener extends SseEventForwarder {
    public CallInviteListener(MainActivity activity) {
        super(activity, "call_invite", "data", Log.INFO);
    }
}
