package app.audio2;

import android.util.Log;

import app.bridge.DispatchRunnable;

import com.callenix.app.MainActivity;
import com.callenix.app.notifications.actions.CallActions;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class CallDeclinedHandler implements Function1<Object, Object> {
    public final MainActivity activity;
    public final int kind;

    public CallDeclinedHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String json = (String) obj;
                Log.i("MainActivity", "SSE call_declined_elsewhere \u2192 Flutter: ".concat(json));
                this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "call_declined_elsewhere"),
                        new Pair<>("data", json)));
                return Unit.INSTANCE;
            }
            default: {
                CallActions.CallActionEvent event = (CallActions.CallActionEvent) obj;
                MainActivity activity = this.activity;
                activity.mainHandler.post(new DispatchRunnable(15, activity, event));
                return Unit.INSTANCE;
            }
        }
    }
}
