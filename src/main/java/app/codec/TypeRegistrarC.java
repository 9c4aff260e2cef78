package app.codec;

import androidx.lifecycle.TypedMaps;
import callbacks.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * handle casts first, so a value of another type throws ClassCastException. Otherwise it always
 * throws NullPointerException.
 */
public final class TypeRegistrarC implements Callback {
    public static final TypeRegistrarC INSTANCE = new TypeRegistrarC();

    // field tags 1 to 9, default encoding
    static {
        // Runs once, at class initialization, after INSTANCE is created, since static initializers
        // run in source order.
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(5, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(6, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(7, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(8, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(9, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        NineFieldRecord record = (NineFieldRecord) value;
        throw null;
    }
}
