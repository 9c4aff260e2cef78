// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: a message's generated builder.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class d1_2 extends MessageBuilder {
    public d1_2(s2_2 defaultInstance) {
        super(defaultInstance);
    }
}
