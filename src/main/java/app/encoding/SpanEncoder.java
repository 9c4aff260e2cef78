package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Single shared instance. The static block runs once, after INSTANCE is assigned, and covers tags
 * 1 and 2.
 */
public final class SpanEncoder implements Callback {
    public static final SpanEncoder INSTANCE = new SpanEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(1, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(2, Scope.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        Span span = (Span) value;
        throw null;
    }
}
