package app.codec;

import androidx.lifecycle.e0_2;
import app.encoding.Callback;
import unnamed.FieldSpecs;

public final class Encoder17 implements Callback {
    /**
     * Single shared instance with no per-instance state.
     */
    public static final Encoder17 INSTANCE = new Encoder17();

    static {
        // One spec only: ComponentBinding value 1, default scope.
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ScoreRecord scoreRecord = (ScoreRecord) obj;
        throw null;
    }
}
