package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Single shared instance. The static block runs once, after INSTANCE is assigned, and covers tags
 * 1 through 3.
 */
public final class ErrorEncoder implements Callback {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(1, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(2, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(3, Scope.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        Error error = (Error) value;
        throw null;
    }
}
