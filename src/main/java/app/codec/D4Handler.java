package app.codec;

import androidx.lifecycle.e0_2;
import hb.Callback;
import unnamed.PropertyMaps;

public final class D4Handler implements Callback {

    /**
     * Single shared instance; the class declares no fields.
     */
    public static final D4Handler INSTANCE = new D4Handler();

    static {
        // Runs once when the class loads, for bindings 1 to 3, all in ComponentScope.DEFAULT.
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    }

    public D4Handler() {}

    @Override
    public final void handle(final Object instance, final Object input) {
        // Throws ClassCastException unless instance is a D4Payload.
        D4Payload payload = (D4Payload)instance;
        throw null;
    }
}
