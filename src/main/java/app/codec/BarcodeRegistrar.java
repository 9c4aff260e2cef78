/*
 * Singleton ObjectEncoder for BarcodeRecord values. Its static initializer builds a
 * ComponentBinding for each Protobuf field number from 1 to 8, all with IntEncoding.DEFAULT, and
 * passes each through WebViewPigeonHandler.unmodifiableCopy.
 */
package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import unnamed.WebViewPigeonHandler;

public final class BarcodeRegistrar implements ObjectEncoder {
    public static final BarcodeRegistrar INSTANCE = new BarcodeRegistrar();

    static {
        // Lines differ only in the field number, and the numbers run 1 through 8 without gaps.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(4, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(5, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(6, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(7, IntEncoding.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(8, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The cast makes any non-null argument other than a BarcodeRecord fail with
        // ClassCastException.
        BarcodeRecord record = (BarcodeRecord) obj;
        throw null;
    }
}
