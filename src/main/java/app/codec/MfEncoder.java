package app.codec;

import encoders.Callback;
import unnamed.CollectionUtil;

/**
 * Its static block builds four unmodifiable bindings, tags 1 to 4, and keeps none of them.
 */
public final class MfEncoder implements Callback {
    public static final MfEncoder INSTANCE = new MfEncoder();

    static {
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    }

    /**
     * Always throws: ClassCastException for a non-MfMessage, otherwise NullPointerException.
     */
    @Override
    public void encode(Object obj, Object obj2) {
        MfMessage mfMessage = (MfMessage) obj;
        throw null;
    }
}
