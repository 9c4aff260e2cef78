/*
 * Encodes a log event by casting the value to EncodedRecord and the context to
 * ObjectEncoderContext, then adding each of the record's seven parts under its own field
 * descriptor. Each descriptor pairs a field name with a property whose number runs from 1 to 7 in
 * the same order as the add calls. The descriptors are built once as static fields and shared by
 * every call. A single shared instance is used for all records.
 */
package app.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * Writes a log event, one tagged field per part; an unset part is left out.
 */
public final class EncodedRecordEncoder implements ObjectEncoder {
    /**
     * Shared instance; the encoder keeps no per-call state.
     */
    public static final EncodedRecordEncoder INSTANCE = new EncodedRecordEncoder();

    /**
     * The names and the numbers 1 to 7 are what reach the output, so renaming or renumbering a
     * descriptor changes the encoded form.
     */
    public static final FieldDescriptor sessionInfoDescriptor =
            FieldDescriptor.builder("sessionInfo").withProperty(new ComponentBinding(1, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor keyDescriptor =
            FieldDescriptor.builder("key").withProperty(new ComponentBinding(2, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor typeDescriptor =
            FieldDescriptor.builder("type").withProperty(new ComponentBinding(3, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor samplingDescriptor =
            FieldDescriptor.builder("sampling").withProperty(new ComponentBinding(4, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor errorCodeDescriptor =
            FieldDescriptor.builder("errorCode").withProperty(new ComponentBinding(5, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor histogramDescriptor =
            FieldDescriptor.builder("histogram").withProperty(new ComponentBinding(6, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor extrasDescriptor =
            FieldDescriptor.builder("extras").withProperty(new ComponentBinding(7, IntEncoding.DEFAULT)).build();

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // A value of any other type fails here with a ClassCastException before anything is
        // written.
        EncodedRecord record = (EncodedRecord) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Parts are added in descriptor order, sessionInfo first and extras last.
        context.add(sessionInfoDescriptor, record.sessionInfo);
        context.add(keyDescriptor, record.key);
        context.add(typeDescriptor, record.type);
        context.add(samplingDescriptor, record.sampling);
        context.add(errorCodeDescriptor, record.errorCode);
        context.add(histogramDescriptor, record.histogram);
        context.add(extrasDescriptor, record.extras);
    }
}
