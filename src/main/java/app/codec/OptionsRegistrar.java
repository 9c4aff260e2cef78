package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for OptionsRecord. Loading the class registers one ProtoTag numbered 1 with
 * IntEncoding.DEFAULT.
 */
public final class OptionsRegistrar implements Callback {
    public static final OptionsRegistrar INSTANCE = new OptionsRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        OptionsRecord record = (OptionsRecord) obj;
        throw null;
    }
}
