/*
 * Firebase ObjectEncoder for MiMessage, with a shared INSTANCE. Its static block builds
 * ComponentBinding objects numbered 3, 4 and 5 only, each with IntEncoding.DEFAULT, through e0_2.l
 * and unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class MiEncoder implements ObjectEncoder {
    public static final MiEncoder INSTANCE = new MiEncoder();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // An argument that is not an MiMessage fails this cast with ClassCastException.
        MiMessage miMessage = (MiMessage) obj;
        throw null;
    }
}
