package app.encoding;

import androidx.lifecycle.e0_2;
import callback.Callback;
import unnamed.f_2;

public final class SyncHandler implements Callback {
    /**
     * Assigned before the static block runs, in source order.
     */
    public static final SyncHandler INSTANCE = new SyncHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        Scope scope = Scope.DEFAULT;
        // Numbered 1 to 3, each with Scope.DEFAULT.
        f_2.n(e0_2.m(Component.class, new BindingRecord(1, scope)));
        Scope scope2 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(2, scope2)));
        Scope scope3 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(3, scope3)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // A non-TimeoutEvent argument fails this cast.
        TimeoutEvent timeoutEvent = (TimeoutEvent) obj;
        throw null;
    }
}
