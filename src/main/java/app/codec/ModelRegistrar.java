/*
 * Firebase ObjectEncoder for ModelPayload values, shared via INSTANCE; its static initializer
 * wraps ComponentBinding tags 1 and 2 with the default int encoding.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ModelRegistrar implements ObjectEncoder {
    public static final ModelRegistrar INSTANCE = new ModelRegistrar();

    // Field descriptors with tags 1 and 2, built once when the class loads.
    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object instance, Object resolver) {
        // A first argument that is not a ModelPayload fails this cast with ClassCastException.
        ModelPayload unwrap = (ModelPayload) instance;
        throw null;
    }
}
