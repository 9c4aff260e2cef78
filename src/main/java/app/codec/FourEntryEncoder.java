/*
 * Encoder singleton for SealedKey values. Loading the class builds four Protobuf field bindings,
 * numbered 1 through 4, each with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class FourEntryEncoder implements ObjectEncoder {
    static {
        // Static initializers run in textual order, so these bindings exist before INSTANCE is
        // created.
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

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        Protobuf.class,
                        new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    /**
     * One shared instance serves every caller, because the encoder holds no per-instance state.
     */
    public static final FourEntryEncoder INSTANCE = new FourEntryEncoder();

    /**
     * Only a SealedKey passes the cast; any other argument throws ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        SealedKey encodedKey = (SealedKey) obj;
        throw null;
    }
}
