/*
 * ObjectEncoder for PairMessage values, shared through INSTANCE. Its static block builds two
 * ComponentBinding instances, numbered 1 and 2, each with IntEncoding.DEFAULT and Protobuf.class.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class PairMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final PairMessageEncoder INSTANCE = new PairMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Values of any other type fail this cast with ClassCastException.
        PairMessage typed = (PairMessage) value;
        throw null;
    }

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }
}
