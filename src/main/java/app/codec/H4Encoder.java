/*
 * Firebase ObjectEncoder for H4Message, with a shared INSTANCE. Loading the class builds three
 * ComponentBinding objects, numbered 1 to 3 with IntEncoding.DEFAULT, and passes each through the
 * same e0_2.l and unmodifiableCopy calls.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class H4Encoder implements ObjectEncoder {
    public static final H4Encoder INSTANCE = new H4Encoder();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // An argument that is not an H4Message fails this cast with ClassCastException.
        H4Message h4Message = (H4Message) obj;
        throw null;
    }
}
