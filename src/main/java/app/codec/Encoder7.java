/*
 * Encodes TrackerHolder values through one shared INSTANCE, the widest of these encoders; loading
 * the class creates one ComponentBinding per protobuf tag from 1 through 11, each with
 * IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class Encoder7 implements ObjectEncoder {
    public static final Encoder7 INSTANCE = new Encoder7();

    static {
        // The block runs exactly once, when the class is first initialized, and binds every tag
        // from 1 to 11 in ascending order with no gaps; each binding pairs a tag with the Protobuf
        // annotation type and the same default int encoding.
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(8, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(9, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(10, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(11, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument must be a TrackerHolder; passing any other record type fails here
        // with a ClassCastException before anything else happens.
        TrackerHolder trackerHolder = (TrackerHolder) obj;
        throw null;
    }
}
