/*
 * Firebase ObjectEncoder for ContourKey values, shared via INSTANCE; loading the class wraps
 * ComponentBinding tags 1 to 4, each with the default int encoding, through e0_2.l and
 * unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class SchemaRegistrar implements ObjectEncoder {
    /**
     * Singleton with no instance fields; callers reuse it rather than constructing encoders.
     */
    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    // Field descriptors with tags 1 to 4, built once when the class loads.
    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object id, Object blob) {
        // The first argument must be a ContourKey, or the cast throws ClassCastException.
        ContourKey amplify = (ContourKey) id;
        throw null;
    }
}
