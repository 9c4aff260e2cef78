package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for ReaderRecord. Loading the class registers a single ProtoTag numbered 1
 * with IntEncoding.DEFAULT.
 */
public final class ReaderRegistrar implements Callback {
    public static final ReaderRegistrar INSTANCE = new ReaderRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ReaderRecord record = (ReaderRecord) obj;
        throw null;
    }
}
