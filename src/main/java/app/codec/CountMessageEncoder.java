package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so one shared INSTANCE serves all callers.
 */
public final class CountMessageEncoder implements encoding.ValueEncoder {
    public static final CountMessageEncoder INSTANCE = new CountMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        CountMessage typed = (CountMessage) value;
        throw null;
    }

    static {
        // Runs once, when the class is initialized.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }
}
