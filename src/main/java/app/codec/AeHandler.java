/*
 * Singleton Firebase ObjectEncoder for AePayload. Loading the class passes ComponentBinding(1,
 * IntEncoding.DEFAULT), paired with the Protobuf annotation class, through e0_2.l and then
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class AeHandler implements ObjectEncoder {

    public static final AeHandler INSTANCE = new AeHandler();

    static {
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }

    public AeHandler() {}

    @Override
    public final void encode(final Object instance, final Object input) {
        // An argument that is not an AePayload fails this cast with ClassCastException.
        AePayload payload = (AePayload)instance;
        throw null;
    }
}
