/*
 * Holds one shared object encoder for BarcodeOptions. Class initialization first sets INSTANCE,
 * then runs four like steps that build ComponentBinding records numbered 1 through 4 and pass each
 * with Protobuf.class to e0_2.l. An exception in any step stops the rest and fails class
 * initialization.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class NetworkHandler implements ObjectEncoder {
    public static final NetworkHandler INSTANCE = new NetworkHandler();

    static {
        // Evaluated only for their side effects; the results are discarded.
        IntEncoding scope = IntEncoding.DEFAULT;
        // Numbered 1 to 4, each with IntEncoding.DEFAULT.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, scope)));
        IntEncoding scope2 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, scope2)));
        IntEncoding scope3 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, scope3)));
        IntEncoding scope4 = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, scope4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A BarcodeOptions or null passes this cast; other objects raise ClassCastException.
        BarcodeOptions barcodeOptions = (BarcodeOptions) obj;
        throw null;
    }
}
