/*
 * Singleton ObjectEncoder for CodeRecord; at class load it builds ComponentBinding entries for
 * Protobuf field numbers 1 and 2, both using IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class CodeRegistrar implements ObjectEncoder {
    public static final CodeRegistrar INSTANCE = new CodeRegistrar();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Non-null arguments that are not CodeRecord fail here with ClassCastException.
        CodeRecord record = (CodeRecord) obj;
        throw null;
    }
}
