/*
 * Holds one shared object encoder for FrameEvent. Class initialization sets INSTANCE and builds
 * one ComponentBinding numbered 1, passed with Protobuf.class through e0_2.l.
 */
package app.encoding;

import app.codec.IntEncoding;
import app.codec.ComponentBinding;
import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class UploadHandler implements ObjectEncoder {
    public static final UploadHandler INSTANCE = new UploadHandler();

    static {
        // Evaluated only for its side effects; the result is discarded.
        IntEncoding scope = IntEncoding.DEFAULT;
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, scope)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Anything but a FrameEvent or null raises ClassCastException here.
        FrameEvent frameEvent = (FrameEvent) obj;
        throw null;
    }
}
