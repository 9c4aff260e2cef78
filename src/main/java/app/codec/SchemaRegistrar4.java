/*
 * Singleton ObjectEncoder whose encode takes a FormatKey. Its class initializer builds six
 * ComponentBinding objects numbered 1 through 6, each with IntEncoding.DEFAULT. It passes
 * Tag.class and each binding to androidx.lifecycle.e0_2.l, then hands the result to
 * WebViewPigeonHandler.unmodifiableCopy, once per class load.
 */
package app.codec;

import unnamed.WebViewPigeonHandler;
import com.google.firebase.encoders.ObjectEncoder;

public final class SchemaRegistrar4 implements ObjectEncoder {
    /**
     * Created during class initialization ahead of the static block, because static initializers
     * run in textual order.
     */
    public static final SchemaRegistrar4 INSTANCE = new SchemaRegistrar4();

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
        Class<Tag> cls4 = Tag.class;
        IntEncoding intEncoding4 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding4 = new ComponentBinding(4, intEncoding4);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls4, componentBinding4));
        Class<Tag> cls5 = Tag.class;
        IntEncoding intEncoding5 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding5 = new ComponentBinding(5, intEncoding5);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls5, componentBinding5));
        Class<Tag> cls6 = Tag.class;
        IntEncoding intEncoding6 = IntEncoding.DEFAULT;
        ComponentBinding componentBinding6 = new ComponentBinding(6, intEncoding6);
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(cls6, componentBinding6));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Only a FormatKey passes this cast; other types raise ClassCastException, and obj2 is
        // left unread.
        FormatKey formatKey = (FormatKey) obj;
        throw null;
    }
}
