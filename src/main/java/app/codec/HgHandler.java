/*
 * Singleton Firebase ObjectEncoder for HgPayload. Class initialization passes two ComponentBinding
 * values, each paired with Protobuf.class, through e0_2.l and then
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class HgHandler implements ObjectEncoder {

    /**
     * Created before the static block runs, because static initializers execute in source order.
     */
    public static final HgHandler INSTANCE = new HgHandler();

    static {
        // Runs once when the class loads, for bindings 1 and 2 in IntEncoding.DEFAULT.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    public HgHandler() {}

    @Override
    public final void encode(final Object instance, final Object input) {
        // Arguments that are not HgPayload instances fail this cast with ClassCastException.
        HgPayload payload = (HgPayload)instance;
        throw null;
    }
}
