package app.codec;

import androidx.lifecycle.e0_2;
import app.encoding.Callback;
import unnamed.FieldSpecs;

public final class Encoder19 implements Callback {
    /**
     * Single shared instance with no per-instance state.
     */
    public static final Encoder19 INSTANCE = new Encoder19();

    static {
        // Specs for ComponentBinding values 1 and 2, both in the default scope.
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        MetaRecord metaRecord = (MetaRecord) obj;
        throw null;
    }
}
