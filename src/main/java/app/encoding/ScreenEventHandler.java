/*
 * Holds one shared object encoder for ResponseEvent. The static block repeats one step seven
 * times, varying only the ComponentBinding number, and hands each record with Protobuf.class to
 * e0_2.l and then to WebViewPigeonHandler.unmodifiableCopy. An exception in any step fails class
 * initialization, which leaves the class unusable in that class loader.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ScreenEventHandler implements ObjectEncoder {
    /**
     * Assigned before the static block runs, since static initializers execute in textual order;
     * the class has no instance fields, so every instance behaves alike.
     */
    public static final ScreenEventHandler INSTANCE = new ScreenEventHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        IntEncoding scope = IntEncoding.DEFAULT;
        // Seven records numbered 1 to 7, each with IntEncoding.DEFAULT, built once at class
        // initialization.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, scope)));
        IntEncoding scope2 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, scope2)));
        IntEncoding scope3 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, scope3)));
        IntEncoding scope4 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, scope4)));
        IntEncoding scope5 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, scope5)));
        IntEncoding scope6 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(6, scope6)));
        IntEncoding scope7 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(7, scope7)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Only a ResponseEvent or null passes this cast; other types raise ClassCastException.
        ResponseEvent responseEvent = (ResponseEvent) obj;
        throw null;
    }
}
