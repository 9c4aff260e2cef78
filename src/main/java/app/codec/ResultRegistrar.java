/*
 * Singleton ObjectEncoder for ResultRecord; loading the class builds ComponentBinding entries for
 * Protobuf field numbers 1 and 2, both with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ResultRegistrar implements ObjectEncoder {
    public static final ResultRegistrar INSTANCE = new ResultRegistrar();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Non-null arguments that are not ResultRecord fail this cast with ClassCastException.
        ResultRecord record = (ResultRecord) obj;
        throw null;
    }
}
