package app.webview;

import android.util.Log;

import com.callenix.app.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Tells Dart, on MainActivity's SSE event channel, that a stream dropped (with the error, if any). */
public final class DisconnectListener {
    public final MainActivity activity;

    public DisconnectListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void invoke(String errorMessage) {
        Log.w("MainActivity", "SSE disconnected \u2192 Flutter: " + errorMessage);
        this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "disconnected"), new Pair<>("error", errorMessage)));
    }
}
