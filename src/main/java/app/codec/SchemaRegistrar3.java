/*
 * Singleton ObjectEncoder whose encode takes an Envelope. On first initialization it builds three
 * ComponentBinding objects, numbered 1, 2 and 3 with IntEncoding.DEFAULT, and passes each with
 * Tag.class to androidx.lifecycle.e0_2.l and then WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import unnamed.WebViewPigeonHandler;
import com.google.firebase.encoders.ObjectEncoder;

public final class SchemaRegistrar3 implements ObjectEncoder {
    public static final SchemaRegistrar3 INSTANCE = new SchemaRegistrar3();

    static {
        Class<Tag> cls = Tag.class;
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        ComponentBinding componentBinding = new ComponentBinding(1, intEncoding);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls, componentBinding));
        Class<Tag> cls2 = Tag.class;
        IntEncoding intEncoding2 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding2 = new ComponentBinding(2, intEncoding2);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls2, componentBinding2));
        Class<Tag> cls3 = Tag.class;
        IntEncoding intEncoding3 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding3 = new ComponentBinding(3, intEncoding3);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls3, componentBinding3));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Non-Envelope arguments fail this cast with ClassCastException.
        Envelope envelope = (Envelope) obj;
        throw null;
    }
}
