/*
 * Singleton Firebase ObjectEncoder for AfPayload. During class initialization, four
 * ComponentBinding values, each paired with the Protobuf annotation class, go through e0_2.l and
 * then WebViewPigeonHandler.unmodifiableCopy, one statement per binding.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class AfHandler implements ObjectEncoder {

    /**
     * This shared instance is created before the static block below runs, because Java runs static
     * initializers in source order.
     */
    public static final AfHandler INSTANCE = new AfHandler();

    static {
        // Runs once when the class loads, for bindings 1 to 4, each in IntEncoding.DEFAULT.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    public AfHandler() {}

    @Override
    public final void encode(final Object instance, final Object input) {
        // Any argument other than an AfPayload fails this cast with ClassCastException.
        AfPayload payload = (AfPayload)instance;
        throw null;
    }
}
