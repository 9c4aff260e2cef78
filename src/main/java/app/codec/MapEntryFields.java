package app.codec;

import com.google.firebase.encoders.FieldDescriptor;

/**
 * The key (tag 1) and value (tag 2) fields of an encoded map entry.
 */
public final class MapEntryFields {
    public static final FieldDescriptor mapKey =
            FieldDescriptor.builder("key").withProperty(new ComponentBinding(1, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor mapValue =
            FieldDescriptor.builder("value").withProperty(new ComponentBinding(2, IntEncoding.DEFAULT)).build();

    private MapEntryFields() {
    }
}
