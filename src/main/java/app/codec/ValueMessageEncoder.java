package app.codec;

import unnamed.WebViewPigeonHandler;

/**
 * Holds no fields, so one shared INSTANCE serves all callers.
 */
public final class ValueMessageEncoder implements encoding.ValueEncoder {
    public static final ValueMessageEncoder INSTANCE = new ValueMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        ValueMessage typed = (ValueMessage) value;
        throw null;
    }

    static {
        // Runs once, when the class is initialized.
        WebViewPigeonHandler.wrap(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }
}
