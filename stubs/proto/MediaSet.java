// Stand-in for a protobuf-lite message of ML Kit's bundled barcode model (its generated class is
// not in the first commit): the media part of a call's metadata, whose fields are not read here.
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class MediaSet extends s2_2 implements v3_2 {
    private static final MediaSet DEFAULT_INSTANCE = new MediaSet();

    public static MediaSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object s(int what, s2_2 arg) {
        switch (what) {
            case 4: return new MediaSet();
            case 5: return new MessageBuilder(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
