package app.webview;

import android.util.Log;

import com.callenix.app.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Hands one kind of SSE event to Dart on MainActivity's SSE event channel as {type, key: value}. */
public class SseEventForwarder {
    public final MainActivity activity;
    private final String type;
    private final String key;
    private final int logPriority;

    protected SseEventForwarder(MainActivity activity, String type, String key, int logPriority) {
        this.activity = activity;
        this.type = type;
        this.key = key;
        this.logPriority = logPriority;
    }

    public final void invoke(String value) {
        Log.println(logPriority, "MainActivity", "SSE " + type + " \u2192 Flutter: " + value);
        this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", type), new Pair<>(key, value)));
    }
}
