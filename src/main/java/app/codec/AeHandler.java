package app.codec;

import androidx.lifecycle.e0_2;
import hb.Callback;
import unnamed.PropertyMaps;

public final class AeHandler implements Callback {

    /**
     * Single shared instance; no per-instance state.
     */
    public static final AeHandler INSTANCE = new AeHandler();

    static {
        // Runs once at class load, for binding 1 only.
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }

    public AeHandler() {}

    @Override
    public final void handle(final Object instance, final Object input) {
        // Throws ClassCastException unless instance is an AePayload.
        AePayload payload = (AePayload)instance;
        throw null;
    }
}
