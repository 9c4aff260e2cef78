package app.codec;

import com.google.firebase.encoders.proto.Protobuf;
import java.io.IOException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import util.MapCopies;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    /**
     * Tag 1 is the only field; the descriptor is built once and shared by all calls.
     */
    public static final FieldDescriptor errorCodeDescriptor = new FieldDescriptor("errorCode", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(Protobuf.class, new ComponentBinding(1, IntEncoding.DEFAULT))));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Wrong argument types throw ClassCastException.
        ErrorCodeRecord errorCode = (ErrorCodeRecord) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        encoderContext.add(errorCodeDescriptor, errorCode.code);
    }
}
