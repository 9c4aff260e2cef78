/*
 * Writes an ErrorCodeRecord as one field, errorCode, with tag 1 and default integer encoding.
 */
package app.codec;

import java.io.IOException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    public static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new ComponentBinding(1, IntEncoding.DEFAULT)).build();

    /**
     * Both arguments are cast, so a wrong type fails with ClassCastException before anything is
     * added. The descriptor is built once when the class loads and is reused on every call.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ErrorCodeRecord errorCode = (ErrorCodeRecord) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        encoderContext.add(errorCodeDescriptor, errorCode.code);
    }
}
