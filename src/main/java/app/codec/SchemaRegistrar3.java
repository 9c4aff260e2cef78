package app.codec;

import hb.Callback;

public final class SchemaRegistrar3 implements Callback {
    public static final SchemaRegistrar3 INSTANCE = new SchemaRegistrar3();

    static {
        Class<Tag> cls = Tag.class;
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        ComponentBinding componentBinding = new ComponentBinding(1, intEncoding);
        unnamed.WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls, componentBinding));
        Class<Tag> cls2 = Tag.class;
        IntEncoding intEncoding2 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding2 = new ComponentBinding(2, intEncoding2);
        unnamed.WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls2, componentBinding2));
        Class<Tag> cls3 = Tag.class;
        IntEncoding intEncoding3 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding3 = new ComponentBinding(3, intEncoding3);
        unnamed.WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls3, componentBinding3));
    }

    @Override
    public final void validate(Object obj, Object obj2) {
        Envelope envelope = (Envelope) obj;
        throw null;
    }
}
