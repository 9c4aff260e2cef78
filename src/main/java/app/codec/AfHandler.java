package app.codec;

import androidx.lifecycle.e0_2;
import hb.Callback;
import unnamed.PropertyMaps;

public final class AfHandler implements Callback {

    /**
     * Single shared instance; the class declares no fields of its own.
     */
    public static final AfHandler INSTANCE = new AfHandler();

    static {
        // Runs once when the class loads, for bindings 1 to 4, each in ComponentScope.DEFAULT.
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    }

    public AfHandler() {}

    @Override
    public final void handle(final Object instance, final Object input) {
        // Throws ClassCastException unless instance is an AfPayload.
        AfPayload payload = (AfPayload)instance;
        throw null;
    }
}
