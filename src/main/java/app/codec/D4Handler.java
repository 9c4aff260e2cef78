/*
 * Singleton Firebase ObjectEncoder for D4Payload. At class initialization, three ComponentBinding
 * values paired with the Protobuf annotation class go through e0_2.l and
 * WebViewPigeonHandler.unmodifiableCopy, one per statement.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class D4Handler implements ObjectEncoder {

    /**
     * Initialized before the static block below, because static initializers run in source order.
     */
    public static final D4Handler INSTANCE = new D4Handler();

    static {
        // Runs once when the class loads, for bindings 1 to 3, all in IntEncoding.DEFAULT.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }

    public D4Handler() {}

    @Override
    public final void encode(final Object instance, final Object input) {
        // Passing anything other than a D4Payload fails here with ClassCastException.
        D4Payload payload = (D4Payload)instance;
        throw null;
    }
}
