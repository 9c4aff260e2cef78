package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so the single INSTANCE can be shared by every caller without any coordination.
 */
public final class DetailMessageEncoder implements encoding.ValueEncoder {
    public static final DetailMessageEncoder INSTANCE = new DetailMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // A value of any other type fails here with ClassCastException.
        DetailMessage typed = (DetailMessage) value;
        throw null;
    }

    static {
        // Runs once, when the class is initialized; the twelve calls differ only in the number
        // passed, 1 through 12, in ascending order.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(6, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(7, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(8, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(9, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(10, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(11, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(12, ComponentScope.DEFAULT)));
    }
}
