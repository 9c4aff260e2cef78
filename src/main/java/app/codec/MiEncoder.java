package app.codec;

import encoders.Callback;
import unnamed.CollectionUtil;

/**
 * Its static block builds bindings for tags 3, 4 and 5 only, and keeps none of them.
 */
public final class MiEncoder implements Callback {
    public static final MiEncoder INSTANCE = new MiEncoder();

    static {
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
    }

    /**
     * Always throws, so nothing is ever encoded.
     */
    @Override
    public void encode(Object obj, Object obj2) {
        MiMessage miMessage = (MiMessage) obj;
        throw null;
    }
}
