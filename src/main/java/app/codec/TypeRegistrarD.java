package app.codec;

import androidx.lifecycle.TypedMaps;
import callbacks.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * handle casts first, so a wrong type throws ClassCastException. It then always throws
 * NullPointerException.
 */
public final class TypeRegistrarD implements Callback {
    public static final TypeRegistrarD INSTANCE = new TypeRegistrarD();

    // field tags 1 to 7, default encoding
    static {
        // Runs once, at class initialization, after INSTANCE is created.
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(5, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(6, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(7, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        SevenFieldRecord record = (SevenFieldRecord) value;
        throw null;
    }
}
