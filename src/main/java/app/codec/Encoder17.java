/*
 * Encodes ScoreRecord values through one shared INSTANCE, binding only protobuf tag 1 with
 * IntEncoding.DEFAULT when the class loads.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import androidx.lifecycle.e0_2;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class Encoder17 implements ObjectEncoder {
    public static final Encoder17 INSTANCE = new Encoder17();

    static {
        WebViewPigeonHandler.unmodifiableCopy(e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Any argument other than a ScoreRecord fails this cast.
        ScoreRecord scoreRecord = (ScoreRecord) obj;
        throw null;
    }
}
