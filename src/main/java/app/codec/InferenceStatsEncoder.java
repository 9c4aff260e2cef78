package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import java.io.IOException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import util.MapCopies;

public final class InferenceStatsEncoder implements ObjectEncoder {
    /**
     * Tags 1, 2 and 3 bind logEventKey, eventCount and inferenceDurationStats; each descriptor is
     * built once and shared by every encode call.
     */
    public static final FieldDescriptor logEventKeyDescriptor = new FieldDescriptor("logEventKey", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT))));
    public static final FieldDescriptor eventCountDescriptor = new FieldDescriptor("eventCount", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(2, IntEncoding.DEFAULT))));
    public static final FieldDescriptor inferenceDurationStatsDescriptor = new FieldDescriptor("inferenceDurationStats", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(3, IntEncoding.DEFAULT))));
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be an ExtendedConfig and obj2 an ObjectEncoderContext; any other type throws
        // ClassCastException before anything is written.
        ExtendedConfig extendedConfig = (ExtendedConfig) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        encoderContext.add(logEventKeyDescriptor, extendedConfig.config);
        encoderContext.add(eventCountDescriptor, extendedConfig.count);
        encoderContext.add(inferenceDurationStatsDescriptor, extendedConfig.state);
    }
}
