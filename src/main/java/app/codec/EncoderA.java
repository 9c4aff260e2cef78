/*
 * Encodes HintRecord values through one shared INSTANCE; loading the class creates
 * ComponentBindings with IntEncoding.DEFAULT for protobuf tags 1, 2, 4, 5 and 6.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class EncoderA implements ObjectEncoder {
    public static final EncoderA INSTANCE = new EncoderA();

    static {
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        // Tag 3 gets no binding; the sequence jumps from 2 to 4.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument must be a HintRecord; any other type fails here with a
        // ClassCastException.
        HintRecord hintRecord = (HintRecord) obj;
        throw null;
    }
}
