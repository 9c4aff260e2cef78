package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so the single INSTANCE can be shared.
 */
public final class StageMessageEncoder implements encoding.ValueEncoder {
    public static final StageMessageEncoder INSTANCE = new StageMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Any other value type fails here with ClassCastException.
        StageMessage typed = (StageMessage) value;
        throw null;
    }

    static {
        // Runs once at class initialization; numbers 1 to 3 only.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    }
}
