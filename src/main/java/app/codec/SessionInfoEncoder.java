/*
 * Writes a SessionInfo as eleven tagged fields of an encoded message. ProtoRegistry registers the
 * shared INSTANCE for SessionInfo; the encoder config then calls encode with the record and a
 * context, and each context.add pairs one descriptor, a name with its tag, with the record field
 * of the same name.
 */
package app.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * Writes the client part of a log event.
 */
public final class SessionInfoEncoder implements ObjectEncoder {
    /**
     * Holds no state, so this one instance serves every encode call.
     */
    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();

    /**
     * Tags 1 to 11 follow the field order of SessionInfo: the thumbnail list, five strings, three
     * flags, then two counts.
     */
    public static final FieldDescriptor thumbnailDescriptor =
            FieldDescriptor.builder("thumbnail").withProperty(new ComponentBinding(1, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor titleDescriptor =
            FieldDescriptor.builder("title").withProperty(new ComponentBinding(2, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor subtitleDescriptor =
            FieldDescriptor.builder("subtitle").withProperty(new ComponentBinding(3, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor descriptionDescriptor =
            FieldDescriptor.builder("description").withProperty(new ComponentBinding(4, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor urlDescriptor =
            FieldDescriptor.builder("url").withProperty(new ComponentBinding(5, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor labelDescriptor =
            FieldDescriptor.builder("label").withProperty(new ComponentBinding(6, IntEncoding.DEFAULT)).build();
    /**
     * The flags and counts are boxed Boolean and Integer values, so they may be null when they
     * reach the context.
     */
    public static final FieldDescriptor flagADescriptor =
            FieldDescriptor.builder("flagA").withProperty(new ComponentBinding(7, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor flagBDescriptor =
            FieldDescriptor.builder("flagB").withProperty(new ComponentBinding(8, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor flagCDescriptor =
            FieldDescriptor.builder("flagC").withProperty(new ComponentBinding(9, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor countADescriptor =
            FieldDescriptor.builder("countA").withProperty(new ComponentBinding(10, IntEncoding.DEFAULT)).build();
    public static final FieldDescriptor countBDescriptor =
            FieldDescriptor.builder("countB").withProperty(new ComponentBinding(11, IntEncoding.DEFAULT)).build();

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // A wrong argument type fails here with ClassCastException before anything is written.
        SessionInfo record = (SessionInfo) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Fields are added in tag order, 1 first, matching the descriptors above.
        context.add(thumbnailDescriptor, record.thumbnail);
        context.add(titleDescriptor, record.title);
        context.add(subtitleDescriptor, record.subtitle);
        context.add(descriptionDescriptor, record.description);
        context.add(urlDescriptor, record.url);
        context.add(labelDescriptor, record.label);
        context.add(flagADescriptor, record.flagA);
        context.add(flagBDescriptor, record.flagB);
        context.add(flagCDescriptor, record.flagC);
        context.add(countADescriptor, record.countA);
        context.add(countBDescriptor, record.countB);
    }
}
