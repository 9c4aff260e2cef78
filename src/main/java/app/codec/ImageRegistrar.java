package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for ImageRecord. Static initializers run in textual order, so INSTANCE exists
 * before ProtoTag entries 1 to 4 are registered.
 */
public final class ImageRegistrar implements Callback {
    public static final ImageRegistrar INSTANCE = new ImageRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ImageRecord record = (ImageRecord) obj;
        throw null;
    }
}
