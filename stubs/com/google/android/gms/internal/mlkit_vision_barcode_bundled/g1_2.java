// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: a message nested in the barcode model's call event, whose fields are not read here.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class g1_2 extends s2_2 implements v3_2 {
    private static final g1_2 DEFAULT_INSTANCE = new g1_2();

    public static g1_2 t() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object s(int what, s2_2 arg) {
        switch (what) {
            case 4: return new g1_2();
            case 5: return new MessageBuilder(DEFAULT_INSTANCE);
            case 6: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
