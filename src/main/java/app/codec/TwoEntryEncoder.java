/*
 * Encoder singleton for EventRecord values. Loading the class builds two Protobuf field bindings,
 * tags 1 and 2, each with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class TwoEntryEncoder implements ObjectEncoder {
    static {
        // This block runs before INSTANCE is created, since static initializers run in textual
        // order.
        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        Protobuf.class,
                        new ComponentBinding(1, IntEncoding.DEFAULT)));

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        Protobuf.class,
                        new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    public static final TwoEntryEncoder INSTANCE = new TwoEntryEncoder();

    /**
     * Only an EventRecord passes the cast; any other argument throws ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        EventRecord bidResponse = (EventRecord) obj;
        throw null;
    }
}
