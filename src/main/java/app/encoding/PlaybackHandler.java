package app.encoding;

import androidx.lifecycle.e0_2;
import callback.Callback;
import unnamed.f_2;

public final class PlaybackHandler implements Callback {
    /**
     * Assigned before the static block runs, because static initializers execute in source order.
     */
    public static final PlaybackHandler INSTANCE = new PlaybackHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        Scope scope = Scope.DEFAULT;
        // Ten records numbered 1 to 10 in order, each with Scope.DEFAULT, built once when the
        // class initializes.
        f_2.n(e0_2.m(Component.class, new BindingRecord(1, scope)));
        Scope scope2 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(2, scope2)));
        Scope scope3 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(3, scope3)));
        Scope scope4 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(4, scope4)));
        Scope scope5 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(5, scope5)));
        Scope scope6 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(6, scope6)));
        Scope scope7 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(7, scope7)));
        Scope scope8 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(8, scope8)));
        Scope scope9 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(9, scope9)));
        Scope scope10 = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(10, scope10)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // A first argument that is not a SessionEvent fails this cast with ClassCastException
        // before anything else runs.
        SessionEvent sessionEvent = (SessionEvent) obj;
        throw null;
    }
}
