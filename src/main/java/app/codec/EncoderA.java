package app.codec;

import androidx.lifecycle.e0_2;
import app.encoding.Callback;
import unnamed.FieldSpecs;

public final class EncoderA implements Callback {
    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final EncoderA INSTANCE = new EncoderA();

    static {
        // Specs cover values 1, 2, 4, 5 and 6 only; value 3 gets none here. All use the default
        // scope.
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(6, ComponentScope.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        HintRecord hintRecord = (HintRecord) obj;
        throw null;
    }
}
