/*
 * Firebase ObjectEncoder for MfMessage, with a shared INSTANCE. At class load it builds four
 * ComponentBinding objects, numbered 1 to 4 with IntEncoding.DEFAULT, and wraps each one with
 * Protobuf.class through e0_2.l before passing it to WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class MfEncoder implements ObjectEncoder {
    public static final MfEncoder INSTANCE = new MfEncoder();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // An argument that is not an MfMessage fails this cast with ClassCastException.
        MfMessage mfMessage = (MfMessage) obj;
        throw null;
    }
}
