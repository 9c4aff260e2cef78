package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for ScannerRecord. Loading the class registers ProtoTag entries 1, 2 and 3,
 * each with IntEncoding.DEFAULT, once per class loader.
 */
public final class ScannerRegistrar implements Callback {
    public static final ScannerRegistrar INSTANCE = new ScannerRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ScannerRecord record = (ScannerRecord) obj;
        throw null;
    }
}
