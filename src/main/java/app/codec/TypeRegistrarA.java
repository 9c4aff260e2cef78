/*
 * A shared ObjectEncoder for TwoFieldRecord whose static initializer runs once, building a
 * default-encoding ComponentBinding for each field tag and passing it with Protobuf.class through
 * e0_2.l and unmodifiableCopy. encode casts its value and then throws NullPointerException.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class TypeRegistrarA implements ObjectEncoder {
    public static final TypeRegistrarA INSTANCE = new TypeRegistrarA();

    // field tags 1 to 2, default encoding
    static {
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        TwoFieldRecord record = (TwoFieldRecord) value;
        throw null;
    }
}
