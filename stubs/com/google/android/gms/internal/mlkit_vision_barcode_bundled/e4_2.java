// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: a message's raw schema (its info string and field objects).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class e4_2 {
    public final s2_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public e4_2(s2_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
