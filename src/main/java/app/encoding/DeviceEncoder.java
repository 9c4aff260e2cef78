package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Stateless encoder shared through INSTANCE. The static block runs once, after INSTANCE is
 * assigned, for tags 1 through 3.
 */
public final class DeviceEncoder implements Callback {
    public static final DeviceEncoder INSTANCE = new DeviceEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(1, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(2, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(3, Scope.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        Device device = (Device) value;
        throw null;
    }
}
