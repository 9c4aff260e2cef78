package app.codec;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

public final class FourEntryEncoder implements Callback {
    static {
        // Bindings 1 to 4 are built and copied, but no result is stored in a field.
        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        ComponentKey.class,
                        new ComponentBinding(1, ComponentScope.DEFAULT)));

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        ComponentKey.class,
                        new ComponentBinding(2, ComponentScope.DEFAULT)));

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        ComponentKey.class,
                        new ComponentBinding(3, ComponentScope.DEFAULT)));

        WebViewPigeonHandler.unmodifiableCopy(
                androidx.lifecycle.e0_2.l(
                        ComponentKey.class,
                        new ComponentBinding(4, ComponentScope.DEFAULT)));
    }

    public static final FourEntryEncoder INSTANCE = new FourEntryEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        // A non-SealedKey argument fails with ClassCastException; otherwise encode always throws
        // NullPointerException and writes nothing.
        SealedKey encodedKey = (SealedKey) obj;
        throw null;
    }
}
