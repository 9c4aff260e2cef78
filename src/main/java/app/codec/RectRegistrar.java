/*
 * Singleton ObjectEncoder for RectRecord whose static block builds ComponentBinding entries for
 * Protobuf field numbers 1, 2 and 3, each using IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class RectRegistrar implements ObjectEncoder {
    public static final RectRegistrar INSTANCE = new RectRegistrar();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The cast rejects any non-null argument that is not a RectRecord with ClassCastException.
        RectRecord record = (RectRecord) obj;
        throw null;
    }
}
