/*
 * Holds one shared object encoder for WriteEvent. The static block repeats one step five times,
 * changing only the number given to ComponentBinding. Because it runs during class initialization,
 * an exception in any step leaves the class unusable, and later uses fail with
 * NoClassDefFoundError.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class CacheHandler implements ObjectEncoder {
    public static final CacheHandler INSTANCE = new CacheHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        IntEncoding scope = IntEncoding.DEFAULT;
        // Five records numbered 1 to 5, each with IntEncoding.DEFAULT.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, scope)));
        // Every step reads the same IntEncoding.DEFAULT constant into a fresh local, so the five
        // records differ only in number.
        IntEncoding scope2 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, scope2)));
        IntEncoding scope3 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, scope3)));
        IntEncoding scope4 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, scope4)));
        IntEncoding scope5 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, scope5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Fails with ClassCastException for anything but a WriteEvent or null.
        WriteEvent writeEvent = (WriteEvent) obj;
        throw null;
    }
}
