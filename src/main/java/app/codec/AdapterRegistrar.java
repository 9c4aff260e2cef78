/*
 * Firebase ObjectEncoder for ProtoPayload values, shared via INSTANCE; its static initializer
 * wraps ComponentBinding tags 1 to 3, each with the default int encoding, through e0_2.l and
 * unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class AdapterRegistrar implements ObjectEncoder {
    public static final AdapterRegistrar INSTANCE = new AdapterRegistrar();

    // Field descriptors with tags 1 to 3, built once when the class loads.
    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object transport, Object what) {
        // The cast requires the first argument to be a ProtoPayload; any other type throws
        // ClassCastException.
        ProtoPayload carrier = (ProtoPayload) transport;
        throw null;
    }
}
