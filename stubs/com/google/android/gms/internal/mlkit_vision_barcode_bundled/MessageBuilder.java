// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: a generated builder. It sets a message's
// fields by name on a fresh copy, as the runtime's reflective schema does, and hands the copy out on build.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;

public class MessageBuilder {
    private final s2_2 defaultInstance;
    private s2_2 instance;

    public MessageBuilder(s2_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public MessageBuilder set(String field, Object value) {
        try {
            Field f = field(field);
            f.set(instance(), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field, e);
        }
        return this;
    }

    /** Appends value to a repeated field. */
    public MessageBuilder add(String field, Object value) {
        try {
            Field f = field(field);
            d4_2 list = new d4_2((java.util.List) f.get(instance()));
            list.add(value);
            f.set(instance(), list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field, e);
        }
        return this;
    }

    public s2_2 build() {
        try {
            s2_2 message = instance();
            instance = null;
            return message;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private s2_2 instance() throws ReflectiveOperationException {
        if (instance == null) {
            s2_2 copy = (s2_2) defaultInstance.s(4, null);
            if (built != null) {
                for (Field f : copy.getClass().getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(built));
                    }
                }
            }
            instance = copy;
            built = copy;
        }
        return instance;
    }

    private s2_2 built;

    private Field field(String name) throws NoSuchFieldException {
        Field f = defaultInstance.getClass().getDeclaredField(name);
        if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
            throw new NoSuchFieldException(name);
        }
        f.setAccessible(true);
        return f;
    }
}
