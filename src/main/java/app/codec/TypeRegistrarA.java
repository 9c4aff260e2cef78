package app.codec;

import androidx.lifecycle.TypedMaps;
import callbacks.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * handle casts first, so a wrong type throws ClassCastException. It then always throws
 * NullPointerException.
 */
public final class TypeRegistrarA implements Callback {
    public static final TypeRegistrarA INSTANCE = new TypeRegistrarA();

    // field tags 1 to 2, default encoding
    static {
        // INSTANCE already exists here, because static initializers run in source order.
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        TwoFieldRecord record = (TwoFieldRecord) value;
        throw null;
    }
}
