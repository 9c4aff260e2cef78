package app.codec;

import androidx.lifecycle.e0_2;
import app.encoding.Callback;
import unnamed.FieldSpecs;

public final class EncoderB implements Callback {
    /**
     * Single shared instance with no per-instance state.
     */
    public static final EncoderB INSTANCE = new EncoderB();

    static {
        // One spec only: ComponentBinding value 1, default scope.
        FieldSpecs.build(e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Constants constants = (Constants) obj;
        throw null;
    }
}
