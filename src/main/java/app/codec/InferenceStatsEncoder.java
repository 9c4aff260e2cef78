/*
 * Serializes an ExtendedConfig as three fields. Its config, total and data go out under the
 * descriptors logEventKey, eventCount and inferenceDurationStats, tagged 1, 2 and 3, each with
 * default integer encoding.
 */
package app.codec;

import java.io.IOException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;

public final class InferenceStatsEncoder implements ObjectEncoder {
    /**
     * The descriptors are built once at class load and shared by every encode call, so the field
     * names and tags stay fixed for the life of the process.
     */
    public static final FieldDescriptor logEventKeyDescriptor = FieldDescriptor.builder("logEventKey").withProperty(new ComponentBinding(1, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor eventCountDescriptor = FieldDescriptor.builder("eventCount").withProperty(new ComponentBinding(2, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor inferenceDurationStatsDescriptor = FieldDescriptor.builder("inferenceDurationStats").withProperty(new ComponentBinding(3, IntEncoding.DEFAULT)).build();
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be an ExtendedConfig and obj2 an ObjectEncoderContext; any other type throws
        // ClassCastException before anything is written.
        ExtendedConfig extendedConfig = (ExtendedConfig) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        // Fields are added in tag order 1, 2, 3, and each add call passes the descriptor that
        // fixes that field's name and tag.
        encoderContext.add(logEventKeyDescriptor, extendedConfig.config);
        encoderContext.add(eventCountDescriptor, extendedConfig.total);
        encoderContext.add(inferenceDurationStatsDescriptor, extendedConfig.data);
    }
}
