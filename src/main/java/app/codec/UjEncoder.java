package app.codec;

import encoders.Callback;
import unnamed.CollectionUtil;

/**
 * Its static block builds bindings for tags 1 and 2, and keeps neither.
 */
public final class UjEncoder implements Callback {
    public static final UjEncoder INSTANCE = new UjEncoder();

    static {
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    }

    /**
     * Always throws; nothing is ever encoded.
     */
    @Override
    public void encode(Object obj, Object obj2) {
        UjMessage ujMessage = (UjMessage) obj;
        throw null;
    }
}
