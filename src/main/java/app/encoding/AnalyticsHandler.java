package app.encoding;

import androidx.lifecycle.e0_2;
import callback.Callback;
import unnamed.f_2;

public final class AnalyticsHandler implements Callback {
    /**
     * Assigned before the static block runs, in source order.
     */
    public static final AnalyticsHandler INSTANCE = new AnalyticsHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        Scope scope = Scope.DEFAULT;
        // Numbered 1 and 2, both Scope.DEFAULT.
        f_2.n(e0_2.m(Component.class, new BindingRecord(1, scope)));
        Scope scope2 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(2, scope2)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // A non-StatusEvent argument fails this cast.
        StatusEvent statusEvent = (StatusEvent) obj;
        throw null;
    }
}
