/*
 * Encoder singleton for PayloadRecord values. Loading the class also builds three Protobuf field
 * bindings, numbered 1 to 3, each with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ThreeEntryEncoderA implements ObjectEncoder {
    /**
     * This is declared before the static block, so INSTANCE exists before the three bindings are
     * built, the reverse of the order in the other entry encoders.
     */
    public static final ThreeEntryEncoderA INSTANCE = new ThreeEntryEncoderA();

    static {
        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        Protobuf.class,
                        new ComponentBinding(1, IntEncoding.DEFAULT)));

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        Protobuf.class,
                        new ComponentBinding(2, IntEncoding.DEFAULT)));

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        Protobuf.class,
                        new ComponentBinding(3, IntEncoding.DEFAULT)));

    }

    /**
     * The cast accepts only a PayloadRecord; anything else throws ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        PayloadRecord httpHeaders = (PayloadRecord) obj;
        throw null;
    }
}
