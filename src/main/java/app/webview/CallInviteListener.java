package app.webview;

import android.util.Log;

import com.callenix.app.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Hands the SSE call_invite event (JSON text) to Dart on MainActivity's SSE event channel. */
public final class CallInviteListener {
    public final MainActivity activity;

    public CallInviteListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void invoke(String json) {
        Log.i("MainActivity", "SSE call_invite \u2192 Flutter: " + json);
        this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "call_invite"), new Pair<>("data", json)));
    }
}
