/*
 * ObjectEncoder for FlagMessage values, shared through INSTANCE. Its static block builds one
 * ComponentBinding numbered 1 with IntEncoding.DEFAULT and pairs it with Protobuf.class.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class FlagMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final FlagMessageEncoder INSTANCE = new FlagMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Values of any other type fail this cast.
        FlagMessage typed = (FlagMessage) value;
        throw null;
    }

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }
}
