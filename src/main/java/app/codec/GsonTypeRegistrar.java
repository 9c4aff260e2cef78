/*
 * Firebase ObjectEncoder for GsonPayload values, shared via INSTANCE; loading the class wraps
 * ComponentBinding tags 1 to 4, all with the default int encoding, through e0_2.l and
 * unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class GsonTypeRegistrar implements ObjectEncoder {
    /**
     * Singleton with no instance fields, reused instead of constructing new encoders.
     */
    public static final GsonTypeRegistrar INSTANCE = new GsonTypeRegistrar();

    // Field descriptors with tags 1 to 4, built once when the class loads.
    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object schemeRouter, Object bind) {
        // The cast fails with ClassCastException unless the first argument is a GsonPayload.
        GsonPayload registry = (GsonPayload) schemeRouter;
        throw null;
    }
}
