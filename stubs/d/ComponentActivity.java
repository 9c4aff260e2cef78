// Plain stand-in for androidx.activity's ComponentActivity under its renamed name d.ComponentActivity: the internals
// (renamed private fields of the served class) that the first commit's lambdas d_2, e_2, f_2, h_2 and
// webrtc utils c_2 kind 1 read. Its observers get the lifecycle events this activity passes through.
package d;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import f.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    public static int r;
    public final Registry a = new Registry();
    public final ContextHelper b = new ContextHelper();
    public final d_2 f = new d_2(this);
    public final ActivityResultRegistry h = new ActivityResultRegistry();
    private final Store store = new Store();

    public ComponentActivity() {
        a.a(new d.d_2(this));
        a.a(new e_2(this));
    }

    public Store g() {
        return store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        b.b = this;
        super.onCreate(savedInstanceState);
        a.dispatch(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        a.dispatch(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        a.dispatch(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /** The lifecycle observers. */
    public static final class Registry {
        final List<LifecycleEventObserver> observers = new ArrayList<>();

        public void a(LifecycleEventObserver observer) {
            observers.add(observer);
        }

        void dispatch(Lifecycle.Event event) {
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) observer.onStateChanged(null, event);
        }
    }

    /** The context the activity's context-aware listeners see (null once destroyed). */
    public static final class ContextHelper {
        public Context b;
    }

    /** The view-model store, cleared unless the activity is changing configuration. */
    public static final class Store {
        public boolean cleared;

        public void a() {
            cleared = true;
        }
    }

    /** The report-fully-drawn listener on the decor view. */
    public static final class d_2 implements Runnable, ViewTreeObserver.OnDrawListener {
        public final Activity this$0;

        d_2(Activity activity) {
            this.this$0 = activity;
        }

        @Override
        public void run() {
        }

        @Override
        public void onDraw() {
        }
    }

    public static final class Api33Impl {
        public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(Activity activity) {
            return activity.getOnBackInvokedDispatcher();
        }
    }
}
