/*
 * Firebase ObjectEncoder for CompositeKeyStub values, shared via INSTANCE; its static initializer
 * wraps ComponentBinding tag 1 with the default int encoding.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class EventRegistrar implements ObjectEncoder {
    public static final EventRegistrar INSTANCE = new EventRegistrar();

    // Field descriptor with tag 1, built once when the class loads.
    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Tag.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object client, Object handler) {
        CompositeKeyStub server = (CompositeKeyStub) client;
        throw null;
    }
}
