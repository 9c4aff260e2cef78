// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: the message-or-builder marker.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface v3_2 {
}
