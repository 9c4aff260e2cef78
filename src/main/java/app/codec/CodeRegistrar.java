package app.codec;

import app.encoding.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Callback singleton for CodeRecord. Loading the class registers ProtoTag entries 1 and 2 with
 * IntEncoding.DEFAULT.
 */
public final class CodeRegistrar implements Callback {
    public static final CodeRegistrar INSTANCE = new CodeRegistrar();

    static {
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.register(androidx.lifecycle.e0_2.l(ProtoTag.class, new ProtoTagImpl(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        CodeRecord record = (CodeRecord) obj;
        throw null;
    }
}
