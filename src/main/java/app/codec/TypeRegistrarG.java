package app.codec;

import androidx.lifecycle.TypedMaps;
import callbacks.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * handle casts first, so a wrong type throws ClassCastException. It then always throws
 * NullPointerException.
 */
public final class TypeRegistrarG implements Callback {
    public static final TypeRegistrarG INSTANCE = new TypeRegistrarG();

    // field tags 1 to 2, default encoding
    static {
        // Runs once, at class initialization, after INSTANCE exists.
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        PairRecord record = (PairRecord) value;
        throw null;
    }
}
