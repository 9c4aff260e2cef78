package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Stateless encoder shared through INSTANCE. INSTANCE is assigned first, then the static block
 * runs once at class initialization for tags 1 through 6.
 */
public final class TraceEncoder implements Callback {
    public static final TraceEncoder INSTANCE = new TraceEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(1, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(2, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(3, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(4, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(5, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(6, Scope.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        Trace trace = (Trace) value;
        throw null;
    }
}
