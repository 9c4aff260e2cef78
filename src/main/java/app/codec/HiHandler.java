package app.codec;

import androidx.lifecycle.e0_2;
import hb.Callback;
import unnamed.PropertyMaps;

public final class HiHandler implements Callback {

    /**
     * Single shared instance; the class declares no fields.
     */
    public static final HiHandler INSTANCE = new HiHandler();

    static {
        // Runs once when the class loads, for bindings 1 and 2 in ComponentScope.DEFAULT.
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    }

    public HiHandler() {}

    @Override
    public final void handle(final Object instance, final Object input) {
        // Throws ClassCastException unless instance is an HiPayload.
        HiPayload payload = (HiPayload)instance;
        throw null;
    }
}
