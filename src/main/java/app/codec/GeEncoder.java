package app.codec;

import encoders.Callback;
import unnamed.CollectionUtil;

/**
 * Its static block builds fourteen unmodifiable bindings for tags 1 to 14 and keeps none of the
 * results.
 */
public final class GeEncoder implements Callback {
    public static final GeEncoder INSTANCE = new GeEncoder();

    static {
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(6, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(7, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(8, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(9, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(10, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(11, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(12, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(13, ComponentScope.DEFAULT)));
        CollectionUtil.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(14, ComponentScope.DEFAULT)));
    }

    /**
     * Every call throws: ClassCastException when the first argument is not a GeMessage, otherwise
     * NullPointerException. Nothing is encoded.
     */
    @Override
    public void encode(Object obj, Object obj2) {
        GeMessage geMessage = (GeMessage) obj;
        throw null;
    }
}
