package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for FormatRecord. Loading the class registers ProtoTag entries 1, 2 and 3,
 * each with IntEncoding.DEFAULT, once per class loader.
 */
public final class FormatRegistrar implements Callback {
    public static final FormatRegistrar INSTANCE = new FormatRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        FormatRecord record = (FormatRecord) obj;
        throw null;
    }
}
