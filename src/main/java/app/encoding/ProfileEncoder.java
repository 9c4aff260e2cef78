package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Stateless encoder shared through INSTANCE. Its static block runs once at class initialization,
 * after INSTANCE, for Component tags 1 through 4.
 */
public final class ProfileEncoder implements Callback {
    public static final ProfileEncoder INSTANCE = new ProfileEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(1, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(2, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(3, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(4, Scope.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        Profile profile = (Profile) value;
        throw null;
    }
}
