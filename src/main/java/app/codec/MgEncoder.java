package app.codec;

import encoders.Callback;
import unnamed.CollectionUtil;

/**
 * Its static block builds one binding, tag 1, and keeps none of it.
 */
public final class MgEncoder implements Callback {
    public static final MgEncoder INSTANCE = new MgEncoder();

    static {
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }

    /**
     * Always throws; nothing is ever encoded.
     */
    @Override
    public void encode(Object obj, Object obj2) {
        MgMessage mgMessage = (MgMessage) obj;
        throw null;
    }
}
