package app.codec;

import androidx.lifecycle.TypedMaps;
import callbacks.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * handle casts first, so a wrong type throws ClassCastException, then always throws
 * NullPointerException.
 */
public final class TypeRegistrarE implements Callback {
    public static final TypeRegistrarE INSTANCE = new TypeRegistrarE();

    // field tags 1 to 3, default encoding
    static {
        // Runs once, at class initialization, after INSTANCE exists.
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        ThreeFieldRecord record = (ThreeFieldRecord) value;
        throw null;
    }
}
