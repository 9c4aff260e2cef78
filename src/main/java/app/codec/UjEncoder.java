/*
 * Firebase ObjectEncoder for UjMessage, with a shared INSTANCE. Its static block builds two
 * ComponentBinding objects, numbered 1 and 2 with IntEncoding.DEFAULT, through e0_2.l and
 * unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class UjEncoder implements ObjectEncoder {
    public static final UjEncoder INSTANCE = new UjEncoder();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // A wrong argument type fails this cast.
        UjMessage ujMessage = (UjMessage) obj;
        throw null;
    }
}
