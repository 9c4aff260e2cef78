/*
 * Singleton ObjectEncoder for ProcessorRecord values; its static initializer builds a
 * ComponentBinding for each Protobuf field number from 1 to 5, each with IntEncoding.DEFAULT and
 * passed through WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ProcessorRegistrar implements ObjectEncoder {
    public static final ProcessorRegistrar INSTANCE = new ProcessorRegistrar();

    static {
        // Each binding is built independently, and only the field number, 1 to 5, changes between
        // lines.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A non-null argument that is not a ProcessorRecord fails this cast with
        // ClassCastException.
        ProcessorRecord record = (ProcessorRecord) obj;
        throw null;
    }
}
