package listeners;

import android.util.Log;

import com.callenix.app.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Hands the SSE call_cancel event (JSON text) to Dart on MainActivity's SSE event channel. */
public final class CallCancelListener {
    public final MainActivity activity;

    public CallCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void invoke(String json) {
        Log.i("MainActivity", "SSE call_cancel \u2192 Flutter: " + json);
        this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "call_cancel"), new Pair<>("data", json)));
    }
}
