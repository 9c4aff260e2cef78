/*
 * Encoder singleton for EmptyB values. Loading the class builds five Protobuf field bindings,
 * numbered 1 through 5, each with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class FiveEntryEncoder implements ObjectEncoder {

    static {
        // Static initializers run in textual order, so these five bindings are built before
        // INSTANCE below is created.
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

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        Protobuf.class,
                        new ComponentBinding(5, IntEncoding.DEFAULT)));

    }

    /**
     * One shared instance serves all callers, since the class has no instance fields.
     */
    public static final FiveEntryEncoder INSTANCE = new FiveEntryEncoder();

    /**
     * The cast accepts only an EmptyB; any other argument fails with ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        EmptyB defaultH = (EmptyB) obj;
        throw null;
    }
}
