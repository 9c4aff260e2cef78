package app.encoding;

import androidx.lifecycle.e0_2;
import callback.Callback;
import unnamed.f_2;

public final class CacheHandler implements Callback {
    /**
     * Assigned before the static block runs, because static initializers execute in source order.
     */
    public static final CacheHandler INSTANCE = new CacheHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        Scope scope = Scope.DEFAULT;
        // Five records numbered 1 to 5, each with Scope.DEFAULT.
        f_2.n(e0_2.m(Component.class, new BindingRecord(1, scope)));
        Scope scope2 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(2, scope2)));
        Scope scope3 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(3, scope3)));
        Scope scope4 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(4, scope4)));
        Scope scope5 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(5, scope5)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // A first argument that is not a WriteEvent fails here with ClassCastException.
        WriteEvent writeEvent = (WriteEvent) obj;
        throw null;
    }
}
