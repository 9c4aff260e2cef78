package app.codec;

import encoders.Callback;
import unnamed.CollectionUtil;

/**
 * Its static block builds three unmodifiable bindings, tags 1 to 3, and keeps none of them.
 */
public final class H4Encoder implements Callback {
    public static final H4Encoder INSTANCE = new H4Encoder();

    static {
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    }

    /**
     * Always throws: ClassCastException for a non-H4Message, otherwise NullPointerException.
     */
    @Override
    public void encode(Object obj, Object obj2) {
        H4Message h4Message = (H4Message) obj;
        throw null;
    }
}
