/*
 * ObjectEncoder for ConfigMessage values, shared through INSTANCE. Its static block builds one
 * ComponentBinding for each number from 1 to 7, each with IntEncoding.DEFAULT.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import unnamed.WebViewPigeonHandler;

public final class ConfigMessageEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final ConfigMessageEncoder INSTANCE = new ConfigMessageEncoder();

    @Override
    public final void encode(Object value, Object output) {
        // A value of any other type fails this cast with ClassCastException.
        ConfigMessage typed = (ConfigMessage) value;
        throw null;
    }

    static {
        // Runs once at class load. Each line pairs Protobuf.class with a ComponentBinding, passes
        // them to androidx.lifecycle.e0_2.l, and hands that result to
        // WebViewPigeonHandler.unmodifiableCopy.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
    }
}
