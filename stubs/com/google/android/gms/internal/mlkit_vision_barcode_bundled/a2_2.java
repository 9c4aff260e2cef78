// Stand-in for ML Kit's bundled protobuf writer: the size of an int written as a varint.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class a2_2 {
    private a2_2() {
    }

    public static int s(int value) {
        if (value < 0) return 10;
        int size = 1;
        while ((value >>>= 7) != 0) size++;
        return size;
    }
}
