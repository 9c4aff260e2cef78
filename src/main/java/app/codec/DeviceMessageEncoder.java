package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so the single INSTANCE can be shared freely.
 */
public final class DeviceMessageEncoder implements encoding.ValueEncoder {
    public static final DeviceMessageEncoder INSTANCE = new DeviceMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Any other value type fails here with ClassCastException.
        DeviceMessage typed = (DeviceMessage) value;
        throw null;
    }

    static {
        // Runs once at class initialization; the calls differ only in the number, 1 to 4.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    }
}
