/*
 * Singleton ObjectEncoder whose encode takes an ErrorInfo. On class load it builds
 * ComponentBinding objects numbered 1 and 2 with IntEncoding.DEFAULT, and passes each with
 * Tag.class to androidx.lifecycle.e0_2.l and WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import app.encoding.ErrorInfo;

import unnamed.WebViewPigeonHandler;
import com.google.firebase.encoders.ObjectEncoder;

public final class SchemaRegistrar5 implements ObjectEncoder {
    public static final SchemaRegistrar5 INSTANCE = new SchemaRegistrar5();

    static {
        Class<Tag> cls = Tag.class;
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        ComponentBinding componentBinding = new ComponentBinding(1, intEncoding);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls, componentBinding));
        Class<Tag> cls2 = Tag.class;
        IntEncoding intEncoding2 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding2 = new ComponentBinding(2, intEncoding2);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls2, componentBinding2));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Non-ErrorInfo arguments fail this cast with ClassCastException.
        ErrorInfo errorInfo = (ErrorInfo) obj;
        throw null;
    }
}
