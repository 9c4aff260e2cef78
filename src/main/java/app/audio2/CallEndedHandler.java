package app.audio2;

import android.util.Log;

import com.callenix.app.MainActivity;

import sh.v_2;

public final class CallEndedHandler implements fi.l_2 {
    public final MainActivity activity;
    public final int kind;

    public CallEndedHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object c(Object obj) {
        switch (kind) {
            case 0: {
                String json = (String) obj;
                Log.i("MainActivity", "SSE call_answered_elsewhere → Flutter: ".concat(json));
                this.activity.emitEvent(v_2.G(new rh.e_2<>("type", "call_answered_elsewhere"),
                        new rh.e_2<>("data", json)));
                return rh.k_2.a;
            }
            default: {
                String json = (String) obj;
                Log.i("MainActivity", "SSE call_ended → Flutter: ".concat(json));
                this.activity.emitEvent(v_2.G(new rh.e_2<>("type", "call_ended"),
                        new rh.e_2<>("data", json)));
                return rh.k_2.a;
            }
        }
    }
}
