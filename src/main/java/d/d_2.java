/*
 * Observes the lifecycle of one ComponentActivity and acts only on the stop event, working on the
 * decor view of that activity's window.
 */
package d;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class d_2 implements LifecycleEventObserver {
    public final ComponentActivity a;

    public d_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int r = ComponentActivity.r;
        // Drop queued input events once the activity is stopped.
        if (event == Lifecycle.Event.ON_STOP) {
            Window window = a.getWindow();
            if (window != null) {
                // peekDecorView returns null when no decor view has been created yet; together
                // with the window check, this makes the step a no-op in that case rather than
                // forcing the view to be built.
                View peekDecorView = window.peekDecorView();
                if (peekDecorView != null) {
                    peekDecorView.cancelPendingInputEvents();
                }
            }
        }
    }
}
