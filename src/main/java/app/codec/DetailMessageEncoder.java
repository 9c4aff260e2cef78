/*
 * ObjectEncoder for DetailMessage values, shared through INSTANCE. At class load, its static block
 * builds twelve ComponentBinding instances numbered 1 through 12, each with IntEncoding.DEFAULT.
 * Each binding is paired with Protobuf.class and passed through androidx.lifecycle.e0_2.l and then
 * WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class DetailMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    /**
     * The class has no instance fields, so this one instance can serve every caller.
     */
    public static final DetailMessageEncoder INSTANCE = new DetailMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Values of any other type fail this cast with ClassCastException.
        DetailMessage typed = (DetailMessage) value;
        throw null;
    }

    static {
        // The numbers run from 1 to 12 with no gaps or repeats, and the lines differ from one
        // another only in that number.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(8, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(9, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(10, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(11, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(12, IntEncoding.DEFAULT)));
    }
}
