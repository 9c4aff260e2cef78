/*
 * Firebase ObjectEncoder for WriterPayload values, shared via INSTANCE; its static initializer
 * wraps ComponentBinding tags 1 and 2 with the default int encoding.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class WriterRegistrar implements ObjectEncoder {
    public static final WriterRegistrar INSTANCE = new WriterRegistrar();

    // Field descriptors with tags 1 and 2, built once when the class loads.
    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object cache, Object textCache) {
        // Only a WriterPayload first argument passes this cast; anything else throws
        // ClassCastException.
        WriterPayload certBuilder = (WriterPayload) cache;
        throw null;
    }
}
