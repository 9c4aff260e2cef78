/*
 * ObjectEncoder for Status values, used through INSTANCE; the static block, run after INSTANCE is
 * built, creates one Protobuf binding numbered 1 with IntEncoding.DEFAULT.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class StatusEncoder implements ObjectEncoder {
    public static final StatusEncoder INSTANCE = new StatusEncoder();

    static {
        // Builds the tag property of the field; the result is not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Only a Status or null survives this cast; other values throw ClassCastException.
        Status status = (Status) value;
        throw null;
    }
}
