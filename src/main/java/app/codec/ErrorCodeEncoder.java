package app.codec;

import java.io.IOException;
import encoders.Callback;
import encoders.EncoderContext;
import encoders.FieldDescriptor;
import util.MapCopies;

public final class ErrorCodeEncoder implements Callback {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    /**
     * Tag 1 is the only field; the descriptor is built once and shared by all calls.
     */
    public static final FieldDescriptor errorCodeDescriptor = new FieldDescriptor("errorCode", MapCopies.unmodifiableCopy(androidx.lifecycle.e0_2.l(ComponentKey.class, new ComponentBinding(1, ComponentScope.DEFAULT))));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Wrong argument types throw ClassCastException.
        ErrorCodeRecord errorCode = (ErrorCodeRecord) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        encoderContext.add(errorCodeDescriptor, errorCode.code);
    }
}
