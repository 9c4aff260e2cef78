package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y2_2;

public final class CallEvent extends s2_2 implements v3_2 {

    private int   bitField0;
    private byte  memoizedIsInitialized = 2;

    private String         title        = "";
    private String         subtitle     = "";

    private y2_2      startTime    = d4_2.d;
    private y2_2      events       = d4_2.d;
    private y2_2      endTime      = d4_2.d;
    private y2_2      participants = d4_2.d;

    private g1_2      device;

    private String         extra        = "";

    private static final CallEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CallEvent();
        s2_2.o(CallEvent.class, DEFAULT_INSTANCE);
    }

    public static CallEvent getDefaultInstance() { return DEFAULT_INSTANCE; }

    public y2_2 getStartTime() { return startTime; }

    public y2_2 getEndTime()   { return endTime; }

    // Runtime hooks: 1 initialization state, 3 schema, 4 new instance, 5 builder, 6 default instance;
    // any other value stores the initialization state.
    @Override
    public final Object s(int what, s2_2 arg) {

        switch (what) {
            case 1: return memoizedIsInitialized;
            case 3: {
                Object[] refs = {
                    "", "", "",
                    "", "", i1_2.class,
                    "",
                    DeviceInfo.class,
                    "", "",
                    f1_2.class,
                    ""
                };
                return new e4_2(DEFAULT_INSTANCE, "", refs);
            }
            case 4: return new CallEvent();
            case 5: return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.b_2(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: {
                memoizedIsInitialized = (byte)(arg == null ? 0 : 1);
                return null;
            }
        }
    }

    public g1_2 getDevice() { return device == null ? g1_2.t() : device; }

    public String getTitle()    { return title; }

    public String getSubtitle() { return subtitle; }

    public y2_2 getParticipants() { return participants; }

    public y2_2 getEvents() { return events; }
}
