/*
 * ObjectEncoder for OptionsMessage values, shared through INSTANCE. At class load, its static
 * block builds four ComponentBinding instances numbered 1 to 4, each with IntEncoding.DEFAULT and
 * each paired with Protobuf.class.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class OptionsMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final OptionsMessageEncoder INSTANCE = new OptionsMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // Values of any other type fail this cast with ClassCastException.
        OptionsMessage typed = (OptionsMessage) value;
        throw null;
    }

    static {
        // The lines differ from one another only in their number.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }
}
