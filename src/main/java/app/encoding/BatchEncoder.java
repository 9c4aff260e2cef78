/*
 * ObjectEncoder for Checks values, shared through the INSTANCE singleton. Because static
 * initializers run in textual order, INSTANCE exists before the static block builds the three
 * Protobuf bindings numbered 1, 2 and 3 with IntEncoding.DEFAULT.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class BatchEncoder implements ObjectEncoder {
    public static final BatchEncoder INSTANCE = new BatchEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Casting rejects anything but a Checks with ClassCastException, while null goes through.
        Checks checks = (Checks) value;
        throw null;
    }
}
