package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v2_2;

public final class EnumVerifier implements v2_2 {

    public static final EnumVerifier INSTANCE = new EnumVerifier();

    @Override
    public final boolean a(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
