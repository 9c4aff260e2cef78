package app.audio2;

import android.util.Log;

import app.media.Payload;

import com.callenix.app.MainActivity;
import com.callenix.app.notifications.actions.CallActions;

import sh.v_2;

public final class CallDeclinedHandler implements fi.l_2 {
    public final MainActivity activity;
    public final int kind;

    public CallDeclinedHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object c(Object obj) {
        switch (kind) {
            case 0: {
                String json = (String) obj;
                Log.i("MainActivity", "SSE call_declined_elsewhere \u2192 Flutter: ".concat(json));
                this.activity.emitEvent(v_2.G(new rh.e_2<>("type", "call_declined_elsewhere"),
                        new rh.e_2<>("data", json)));
                return rh.k_2.a;
            }
            default: {
                CallActions.CallActionEvent event = (CallActions.CallActionEvent) obj;
                MainActivity activity = this.activity;
                activity.mainHandler.post(new Payload(12, activity, event));
                return rh.k_2.a;
            }
        }
    }
}
