package app.codec;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

public final class TwoEntryEncoder implements Callback {
    static {
        // Bindings 1 and 2 are built and copied, but no result is stored.
        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        ComponentKey.class,
                        new ComponentBinding(1, ComponentScope.DEFAULT)));

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        ComponentKey.class,
                        new ComponentBinding(2, ComponentScope.DEFAULT)));
    }

    public static final TwoEntryEncoder INSTANCE = new TwoEntryEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        // A non-EventRecord fails with ClassCastException; otherwise this always throws
        // NullPointerException.
        EventRecord bidResponse = (EventRecord) obj;
        throw null;
    }
}
