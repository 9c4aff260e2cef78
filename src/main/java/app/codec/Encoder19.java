/*
 * Encodes MetaRecord values through one shared INSTANCE; loading the class creates
 * ComponentBindings for protobuf tags 1 and 2, both with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class Encoder19 implements ObjectEncoder {
    public static final Encoder19 INSTANCE = new Encoder19();

    static {
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any argument other than a MetaRecord fails this cast with a ClassCastException.
        MetaRecord metaRecord = (MetaRecord) obj;
        throw null;
    }
}
