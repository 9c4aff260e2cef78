/*
 * Firebase ObjectEncoder for MgMessage, with a shared INSTANCE. Its static block builds a single
 * ComponentBinding, number 1 with IntEncoding.DEFAULT, through e0_2.l and unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class MgEncoder implements ObjectEncoder {
    public static final MgEncoder INSTANCE = new MgEncoder();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // A wrong argument type fails this cast.
        MgMessage mgMessage = (MgMessage) obj;
        throw null;
    }
}
