package app.codec;

import androidx.lifecycle.e0_2;
import app.encoding.Callback;
import unnamed.FieldSpecs;

public final class Encoder5 implements Callback {
    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final Encoder5 INSTANCE = new Encoder5();

    static {
        // Builds a spec for each ComponentBinding value 1, 2 and 3, all in the default scope.
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ThrowingKey throwingKey = (ThrowingKey) obj;
        throw null;
    }
}
