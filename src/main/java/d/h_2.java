/*
 * Connects an OnBackPressedDispatcher to the activity that owns it through that activity's
 * lifecycle; all of the work happens on ON_CREATE, and every other event is ignored.
 */
package d;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class h_2 implements LifecycleEventObserver {
    public final OnBackPressedDispatcher a;
    public final ComponentActivity b;

    public h_2(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
        this.a = dispatcher;
        this.b = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int r = ComponentActivity.r;
        // Hand the platform back dispatcher to the back-press dispatcher once created.
        if (event == Lifecycle.Event.ON_CREATE) {
            OnBackInvokedDispatcher invoker = ComponentActivity.Api33Impl.getOnBackInvokedDispatcher(this.b);
            OnBackPressedDispatcher backDispatcher = this.a;
            backDispatcher.e = invoker;
            // The platform dispatcher is stored in e before c is called with the dispatcher's own
            // field g, so c runs with the new e already in place.
            backDispatcher.c(backDispatcher.g);
        }
    }
}
