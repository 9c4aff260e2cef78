// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: the generated-message base. It keeps each message class's default
// instance and answers the generated hooks (4 new instance, 5 builder, 6 default instance).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.concurrent.ConcurrentHashMap;

public abstract class s2_2 {
    private static final ConcurrentHashMap<Class<?>, s2_2> defaults = new ConcurrentHashMap<>();

    public static <T extends s2_2> void o(Class<T> type, T defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    public static <T extends s2_2> T defaultFor(Class<T> type) {
        return type.cast(defaults.get(type));
    }

    public abstract Object s(int what, s2_2 arg);

    public final MessageBuilder newBuilderForType() {
        return (MessageBuilder) s(5, null);
    }
}
