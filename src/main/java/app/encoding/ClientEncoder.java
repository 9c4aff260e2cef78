package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Single shared instance. The static block runs once, after INSTANCE is assigned, and covers tag 1
 * only.
 */
public final class ClientEncoder implements Callback {
    public static final ClientEncoder INSTANCE = new ClientEncoder();

    static {
        // Builds the tag property of the field; the result is not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(1, Scope.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        Client client = (Client) value;
        throw null;
    }
}
