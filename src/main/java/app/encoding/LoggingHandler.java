/*
 * Holds one shared object encoder for AckEvent. Loading the class sets INSTANCE, then builds
 * ComponentBinding 1 and then 2 with Protobuf.class, once per class loader.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class LoggingHandler implements ObjectEncoder {
    /**
     * Set before the static block, because static initializers run in the order written.
     */
    public static final LoggingHandler INSTANCE = new LoggingHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        IntEncoding scope = IntEncoding.DEFAULT;
        // Numbered 1 and 2, both IntEncoding.DEFAULT.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, scope)));
        IntEncoding scope2 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, scope2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Only an AckEvent or null passes; other types raise ClassCastException.
        AckEvent ackEvent = (AckEvent) obj;
        throw null;
    }
}
