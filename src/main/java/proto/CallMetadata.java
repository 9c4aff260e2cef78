package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class CallMetadata extends s2_2 implements v3_2 {

    private int   bitField0;
    private String callId            = "";
    private String senderName        = "";
    private String senderId          = "";
    private String chatId            = "";

    private MediaSet media;

    private String region            = "";

    private MediaSet roster;

    private static final CallMetadata DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CallMetadata();
        s2_2.o(CallMetadata.class, DEFAULT_INSTANCE);
    }

    public static CallMetadata getDefaultInstance() { return DEFAULT_INSTANCE; }

    public String getCallId() { return callId; }

    public MediaSet getMedia() {
        return media == null ? MediaSet.getDefaultInstance() : media;
    }

    public MediaSet getRoster() {
        return roster == null ? MediaSet.getDefaultInstance() : roster;
    }

    public String getChatId() { return chatId; }

    public String getSenderId() { return senderId; }

    public String getSenderName() { return senderName; }

    public String getRegion() { return region; }

    // Runtime hooks: 1 initialization state, 3 schema, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object s(int what, s2_2 arg) {

        switch (what) {
            case 1: return (byte) 1;
            case 3: {
                Object[] refs = {"", "", "", "", "", "", "", ""};
                return new e4_2(DEFAULT_INSTANCE, "", refs);
            }
            case 4: return new CallMetadata();
            case 5: return new m2_2(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
