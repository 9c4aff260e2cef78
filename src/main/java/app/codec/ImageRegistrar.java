/*
 * Singleton ObjectEncoder for ImageRecord values; at class load it builds ComponentBinding entries
 * for Protobuf field numbers 1 through 4, each paired with IntEncoding.DEFAULT and passed through
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ImageRegistrar implements ObjectEncoder {
    public static final ImageRegistrar INSTANCE = new ImageRegistrar();

    static {
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any non-null argument that is not an ImageRecord fails this cast with
        // ClassCastException.
        ImageRecord record = (ImageRecord) obj;
        throw null;
    }
}
