package app.codec;

import androidx.lifecycle.e0_2;
import hb.Callback;
import unnamed.PropertyMaps;

public final class GjHandler implements Callback {

    /**
     * Single shared instance; no per-instance state.
     */
    public static final GjHandler INSTANCE = new GjHandler();

    static {
        // Runs once at class load, for binding 1 only.
        PropertyMaps.unmodifiableCopy(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }

    public GjHandler() {}

    @Override
    public final void handle(final Object instance, final Object input) {
        // Throws ClassCastException unless instance is a GjPayload.
        GjPayload payload = (GjPayload)instance;
        throw null;
    }
}
