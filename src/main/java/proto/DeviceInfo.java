package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class DeviceInfo extends s2_2 implements v3_2 {

    private int   bitField0;
    private int   kind;
    private String name      = "";
    private String osVersion = "";
    private String model     = "";

    private static final DeviceInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DeviceInfo();
        s2_2.o(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    public static DeviceInfo getDefaultInstance() { return DEFAULT_INSTANCE; }

    public String getName()      { return name; }

    public String getModel()     { return model; }

    public String getOsVersion() { return osVersion; }

    // Stored values 0..2 map to 1..3; anything else maps to 1.
    public int getKind() {
        switch (kind) {
            case 0:  return 1;
            case 1:  return 2;
            case 2:  return 3;
            default: return 1;
        }
    }

    // Runtime hooks: 1 initialization state, 3 schema, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object s(int what, s2_2 arg) {

        switch (what) {
            case 1: return (byte) 1;
            case 3: {
                Object[] refs = {"", "", EnumVerifier.INSTANCE, "", "",
                        ""};
                return new e4_2(DEFAULT_INSTANCE, "", refs);
            }
            case 4: return new DeviceInfo();
            case 5: return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
