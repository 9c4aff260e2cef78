// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: a repeated field's list.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

public interface y2_2<E> extends List<E> {
}
