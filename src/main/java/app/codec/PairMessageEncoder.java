package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so the single INSTANCE can be shared by all callers.
 */
public final class PairMessageEncoder implements encoding.ValueEncoder {
    public static final PairMessageEncoder INSTANCE = new PairMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        PairMessage typed = (PairMessage) value;
        throw null;
    }

    static {
        // Runs once at class initialization; numbers 1 and 2 only.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    }
}
