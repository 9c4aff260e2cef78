/*
 * Firebase ObjectEncoder for UnusedMarkerB values, shared via INSTANCE; loading the class wraps
 * eight ComponentBinding tags, 1 through 8, each with the default int encoding, through e0_2.l and
 * unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ConfigRegistrar implements ObjectEncoder {
    /**
     * Single shared encoder; the class has no instance fields, so one object serves every caller.
     */
    public static final ConfigRegistrar INSTANCE = new ConfigRegistrar();

    // Field descriptors with tags 1 to 8, built once when the class loads.
    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(8, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object mockMVC, Object cfg) {
        // The first argument must be an UnusedMarkerB, or this cast throws ClassCastException.
        UnusedMarkerB runner = (UnusedMarkerB) mockMVC;
        throw null;
    }
}
