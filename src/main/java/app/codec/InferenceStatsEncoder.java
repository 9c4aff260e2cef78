package app.codec;

import java.io.IOException;
import encoders.Callback;
import encoders.EncoderContext;
import encoders.FieldDescriptor;
import util.MapCopies;

public final class InferenceStatsEncoder implements Callback {
    /**
     * Tags 1, 2 and 3 bind logEventKey, eventCount and inferenceDurationStats; each descriptor is
     * built once and shared by every encode call.
     */
    public static final FieldDescriptor logEventKeyDescriptor = new FieldDescriptor("logEventKey", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT))));
    public static final FieldDescriptor eventCountDescriptor = new FieldDescriptor("eventCount", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(2, ComponentScope.DEFAULT))));
    public static final FieldDescriptor inferenceDurationStatsDescriptor = new FieldDescriptor("inferenceDurationStats", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(3, ComponentScope.DEFAULT))));
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be an ExtendedConfig and obj2 an EncoderContext; any other type throws
        // ClassCastException before anything is written.
        ExtendedConfig extendedConfig = (ExtendedConfig) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        encoderContext.add(logEventKeyDescriptor, extendedConfig.config);
        encoderContext.add(eventCountDescriptor, extendedConfig.count);
        encoderContext.add(inferenceDurationStatsDescriptor, extendedConfig.state);
    }
}
