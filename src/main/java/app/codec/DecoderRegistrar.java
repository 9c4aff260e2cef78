package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for DecoderRecord. Loading the class registers ProtoTag entries 1 and 2 with
 * IntEncoding.DEFAULT.
 */
public final class DecoderRegistrar implements Callback {
    public static final DecoderRegistrar INSTANCE = new DecoderRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        DecoderRecord record = (DecoderRecord) obj;
        throw null;
    }
}
