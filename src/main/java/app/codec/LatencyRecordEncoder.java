/*
 * Writes the six summary values of a LatencyRecord as fields of an encoded message, each under a
 * fixed tag. ProtoRegistry registers the shared INSTANCE for LatencyRecord, so the JSON or
 * protobuf encoder calls encode with a record and a context, and the descriptors below pair each
 * field name with its tag.
 */
package app.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * Writes a latency histogram.
 */
public final class LatencyRecordEncoder implements ObjectEncoder {
    /**
     * Holds no state, so this one instance serves every encode call and is the one handed to the
     * encoder config.
     */
    public static final LatencyRecordEncoder INSTANCE = new LatencyRecordEncoder();

    /**
     * Tags run 1 to 6 in the order min, p25, median, p75, max, mean; changing a tag changes the
     * encoded output that readers expect.
     */
    public static final FieldDescriptor minDescriptor =
            FieldDescriptor.builder("min").withProperty(new ComponentBinding(1, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor p25Descriptor =
            FieldDescriptor.builder("p25").withProperty(new ComponentBinding(2, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor medianDescriptor =
            FieldDescriptor.builder("median").withProperty(new ComponentBinding(3, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor p75Descriptor =
            FieldDescriptor.builder("p75").withProperty(new ComponentBinding(4, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor maxDescriptor =
            FieldDescriptor.builder("max").withProperty(new ComponentBinding(5, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor meanDescriptor =
            FieldDescriptor.builder("mean").withProperty(new ComponentBinding(6, IntEncoding.DEFAULT)).build();

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // If any other type is routed here, this cast throws ClassCastException before anything is
        // written.
        LatencyRecord record = (LatencyRecord) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(minDescriptor, record.min);
        context.add(p25Descriptor, record.p25);
        context.add(medianDescriptor, record.median);
        context.add(p75Descriptor, record.p75);
        context.add(maxDescriptor, record.max);
        context.add(meanDescriptor, record.mean);
    }
}
