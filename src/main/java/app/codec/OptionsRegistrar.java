/*
 * Singleton ObjectEncoder for OptionsRecord whose static block builds one ComponentBinding, for
 * Protobuf field number 1 with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class OptionsRegistrar implements ObjectEncoder {
    public static final OptionsRegistrar INSTANCE = new OptionsRegistrar();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Non-null arguments that are not OptionsRecord fail this cast with ClassCastException.
        OptionsRecord record = (OptionsRecord) obj;
        throw null;
    }
}
