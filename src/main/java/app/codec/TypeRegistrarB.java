package app.codec;

import androidx.lifecycle.TypedMaps;
import callbacks.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * handle casts first, so a value of another type throws ClassCastException. Otherwise, including
 * null, it always throws NullPointerException.
 */
public final class TypeRegistrarB implements Callback {
    public static final TypeRegistrarB INSTANCE = new TypeRegistrarB();

    // field tags 1 to 15, default encoding
    static {
        // These fifteen registrations run once, when the class initializes. INSTANCE is created
        // before them, since static initializers run in source order. Each tag is registered
        // separately, with default encoding.
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(5, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(6, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(7, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(8, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(9, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(10, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(11, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(12, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(13, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(14, NumberEncoding.DEFAULT)));
        WebViewPigeonHandler.register(TypedMaps.of(FieldTag.class, new FieldTagValue(15, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        FifteenFieldRecord record = (FifteenFieldRecord) value;
        throw null;
    }
}
