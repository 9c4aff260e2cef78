package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so the single INSTANCE can be shared by every caller.
 */
public final class ConfigMessageEncoder implements encoding.ValueEncoder {
    public static final ConfigMessageEncoder INSTANCE = new ConfigMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // A value of any other type fails here with ClassCastException.
        ConfigMessage typed = (ConfigMessage) value;
        throw null;
    }

    static {
        // Runs once, when the class is initialized; the seven calls differ only in the number
        // passed, 1 through 7.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(6, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(7, ComponentScope.DEFAULT)));
    }
}
