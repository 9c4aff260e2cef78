/*
 * Encodes ValueStub2 values through one shared INSTANCE; loading the class creates one
 * ComponentBinding per protobuf tag, tags 1 to 5, each with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class EncoderC implements ObjectEncoder {
    public static final EncoderC INSTANCE = new EncoderC();

    static {
        // The block runs once, at class initialization, binding the tags in ascending order with
        // no gaps.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument must be a ValueStub2; any other type fails here with a
        // ClassCastException.
        ValueStub2 valueStub2 = (ValueStub2) obj;
        throw null;
    }
}
