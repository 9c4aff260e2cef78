package listeners;

import android.util.Log;

import com.callenix.app.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Hands the SSE client_runtime_policy_changed event (JSON text) to Dart on MainActivity's SSE event channel. */
public final class RuntimePolicyListener {
    public final MainActivity activity;

    public RuntimePolicyListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void invoke(String json) {
        Log.i("MainActivity", "SSE client_runtime_policy_changed \u2192 Flutter: " + json);
        this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "client_runtime_policy_changed"), new Pair<>("data", json)));
    }
}
