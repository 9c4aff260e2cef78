package app.codec;

import androidx.lifecycle.e0_2;
import app.encoding.Callback;
import unnamed.FieldSpecs;

public final class Encoder7 implements Callback {
    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final Encoder7 INSTANCE = new Encoder7();

    static {
        // Builds specs for ComponentBinding values 1 through 11 in ascending order, all in the
        // default scope; any further value needs its own build call here.
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(6, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(7, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(8, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(9, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(10, ComponentScope.DEFAULT)));
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(11, ComponentScope.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        TrackerHolder trackerHolder = (TrackerHolder) obj;
        throw null;
    }
}
