/*
 * ObjectEncoder singleton for Profile values. The static block follows the INSTANCE assignment and
 * builds four Protobuf bindings, numbered 1 to 4, each paired with IntEncoding.DEFAULT, once when
 * the class is first initialized.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class ProfileEncoder implements ObjectEncoder {
    /**
     * The one instance the class creates itself.
     */
    public static final ProfileEncoder INSTANCE = new ProfileEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The cast lets through only a Profile or null; any other value throws ClassCastException.
        Profile profile = (Profile) value;
        throw null;
    }
}
