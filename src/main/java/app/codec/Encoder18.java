package app.codec;

import androidx.lifecycle.e0_2;
import app.encoding.Callback;
import unnamed.FieldSpecs;

public final class Encoder18 implements Callback {
    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final Encoder18 INSTANCE = new Encoder18();

    static {
        // Builds specs for ComponentBinding values 1 through 5 in ascending order, all in the
        // default scope.
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ShapeRecord shapeRecord = (ShapeRecord) obj;
        throw null;
    }
}
