/*
 * A shared ObjectEncoder for SevenFieldRecord. Loading the class runs the static initializer once,
 * which builds a ComponentBinding for each tag with the default int encoding and passes it with
 * Protobuf.class through e0_2.l and unmodifiableCopy. encode casts its argument to
 * SevenFieldRecord and then throws NullPointerException.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class TypeRegistrarD implements ObjectEncoder {
    public static final TypeRegistrarD INSTANCE = new TypeRegistrarD();

    // field tags 1 to 7, default encoding
    static {
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Values of other types fail this cast with ClassCastException before the throw.
        SevenFieldRecord record = (SevenFieldRecord) value;
        throw null;
    }
}
