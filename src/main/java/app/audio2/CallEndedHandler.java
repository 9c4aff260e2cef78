package app.audio2;

import android.util.Log;

import com.callenix.app.MainActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class CallEndedHandler implements Function1<Object, Object> {
    public final MainActivity activity;
    public final int kind;

    public CallEndedHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String json = (String) obj;
                Log.i("MainActivity", "SSE call_answered_elsewhere → Flutter: ".concat(json));
                this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "call_answered_elsewhere"),
                        new Pair<>("data", json)));
                return Unit.INSTANCE;
            }
            default: {
                String json = (String) obj;
                Log.i("MainActivity", "SSE call_ended → Flutter: ".concat(json));
                this.activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "call_ended"),
                        new Pair<>("data", json)));
                return Unit.INSTANCE;
            }
        }
    }
}
