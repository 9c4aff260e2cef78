package app.codec;

import hb.Callback;

public final class SchemaRegistrar5 implements Callback {
    public static final SchemaRegistrar5 INSTANCE = new SchemaRegistrar5();

    static {
        Class<Tag> cls = Tag.class;
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        ComponentBinding componentBinding = new ComponentBinding(1, intEncoding);
        unnamed.WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls, componentBinding));
        Class<Tag> cls2 = Tag.class;
        IntEncoding intEncoding2 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding2 = new ComponentBinding(2, intEncoding2);
        unnamed.WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls2, componentBinding2));
    }

    @Override
    public final void validate(Object obj, Object obj2) {
        ErrorInfo errorInfo = (ErrorInfo) obj;
        throw null;
    }
}
