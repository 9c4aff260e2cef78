package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for BarcodeRecord. Static initializers run in textual order, so INSTANCE is
 * assigned before the registrations run. Loading the class registers ProtoTag entries 1 to 8, each
 * with IntEncoding.DEFAULT, once per class loader.
 */
public final class BarcodeRegistrar implements Callback {
    public static final BarcodeRegistrar INSTANCE = new BarcodeRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(6, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(7, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(8, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        BarcodeRecord record = (BarcodeRecord) obj;
        throw null;
    }
}
