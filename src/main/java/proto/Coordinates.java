package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class Coordinates extends s2_2 implements v3_2 {

    private int   bitField0;
    private byte  memoizedIsInitialized = 2;
    private double latitude;
    private double longitude;

    private static final Coordinates DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Coordinates();
        s2_2.o(Coordinates.class, DEFAULT_INSTANCE);
    }

    public static Coordinates getDefaultInstance() { return DEFAULT_INSTANCE; }

    public double getLatitude()  { return latitude; }

    public double getLongitude() { return longitude; }

    // Runtime hooks: 1 initialization state, 3 schema, 4 new instance, 5 builder, 6 default instance;
    // any other value stores the initialization state.
    @Override
    public final Object s(int what, s2_2 arg) {

        switch (what) {
            case 1: return memoizedIsInitialized;
            case 3: {
                Object[] refs = {"", "", ""};
                return new e4_2(DEFAULT_INSTANCE, "", refs);
            }
            case 4: return new Coordinates();
            case 5: return new d1_2(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: {
                memoizedIsInitialized = (byte)(arg == null ? 0 : 1);
                return null;
            }
        }
    }
}
