/*
 * ObjectEncoder for TimingMessage values, shared through INSTANCE. Its static block builds three
 * ComponentBinding instances numbered 1 to 3, each with IntEncoding.DEFAULT and each paired with
 * Protobuf.class.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class TimingMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final TimingMessageEncoder INSTANCE = new TimingMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Values of any other type fail this cast with ClassCastException.
        TimingMessage typed = (TimingMessage) value;
        throw null;
    }

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }
}
