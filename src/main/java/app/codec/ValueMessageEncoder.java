/*
 * ObjectEncoder for ValueMessage values, shared through INSTANCE. Its static block builds one
 * ComponentBinding numbered 1 with IntEncoding.DEFAULT and pairs it with Protobuf.class.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class ValueMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final ValueMessageEncoder INSTANCE = new ValueMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Values of any other type fail this cast.
        ValueMessage typed = (ValueMessage) value;
        throw null;
    }

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }
}
