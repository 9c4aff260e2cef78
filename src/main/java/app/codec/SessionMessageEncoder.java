/*
 * ObjectEncoder for SessionMessage values, shared through INSTANCE. Its static block runs once at
 * class load and builds six ComponentBinding instances numbered 1 through 6, each with
 * IntEncoding.DEFAULT. Each binding is paired with Protobuf.class and passed through
 * androidx.lifecycle.e0_2.l and then WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class SessionMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    /**
     * The class holds no per-instance state, so this single instance is shared.
     */
    public static final SessionMessageEncoder INSTANCE = new SessionMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Values of any other type fail this cast with ClassCastException.
        SessionMessage typed = (SessionMessage) value;
        throw null;
    }

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
    }
}
