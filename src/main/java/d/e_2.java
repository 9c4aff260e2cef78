/*
 * Observes a ComponentActivity and acts only on ON_DESTROY. It sets activity.b.b to null and calls
 * g().a() unless the destroy is part of a configuration change. It also detaches the listener held
 * in activity.f from the decor view.
 */
package d;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class e_2 implements LifecycleEventObserver {
    public final ComponentActivity a;

    public e_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ComponentActivity activity = this.a;
        int r = ComponentActivity.r;
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.b.b = null;
            // Keep the view-model store across configuration changes.
            if (!activity.isChangingConfigurations()) {
                activity.g().a();
            }
            ComponentActivity.d_2 drawListener = activity.f;
            Activity owner = drawListener.this$0;
            // The listener is removed both as a posted callback and as a draw listener of its own
            // outer activity (this$0), so neither queued callbacks nor later draws reach it after
            // destruction.
            owner.getWindow().getDecorView().removeCallbacks(drawListener);
            owner.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawListener);
        }
    }
}
