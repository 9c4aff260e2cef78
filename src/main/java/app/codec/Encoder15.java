/*
 * Encodes TimeRecord values through one shared INSTANCE; loading the class creates one
 * ComponentBinding for each of protobuf tags 1, 2 and 3, each with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class Encoder15 implements ObjectEncoder {
    public static final Encoder15 INSTANCE = new Encoder15();

    static {
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument must be a TimeRecord; any other type fails here with a
        // ClassCastException.
        TimeRecord timeRecord = (TimeRecord) obj;
        throw null;
    }
}
