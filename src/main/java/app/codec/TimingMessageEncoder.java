package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so the single INSTANCE can be shared.
 */
public final class TimingMessageEncoder implements encoding.ValueEncoder {
    public static final TimingMessageEncoder INSTANCE = new TimingMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Any other value type fails here with ClassCastException.
        TimingMessage typed = (TimingMessage) value;
        throw null;
    }

    static {
        // Runs once at class initialization; numbers 1 to 3 only.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    }
}
