package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Stateless encoder shared through INSTANCE. Initializers run in source order, so INSTANCE exists
 * before the static block touches Component tags 1 through 6.
 */
public final class ResultEncoder implements Callback {
    public static final ResultEncoder INSTANCE = new ResultEncoder();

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
        Result result = (Result) value;
        throw null;
    }
}
