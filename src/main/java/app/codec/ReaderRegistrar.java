/*
 * Singleton ObjectEncoder for ReaderRecord; at class load it builds one ComponentBinding, for
 * Protobuf field number 1 with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ReaderRegistrar implements ObjectEncoder {
    public static final ReaderRegistrar INSTANCE = new ReaderRegistrar();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any non-null argument of another type fails this cast with ClassCastException.
        ReaderRecord record = (ReaderRecord) obj;
        throw null;
    }
}
