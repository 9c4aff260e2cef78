/*
 * Accepts exactly one value and forwards it to an ObjectWriter under the current field and inline
 * flag. A second add of either kind throws EncodingException.
 */
package app.codec;

import java.io.IOException;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import encoders.ValueSink;

public final class ValueEncoderContext implements ValueSink {
    public final ObjectWriter output;
    /**
     * field and inline are read on each add, so they must be set before a value is added.
     */
    public boolean inline = false;
    public boolean valueWritten = false;
    public FieldDescriptor field;

    public ValueEncoderContext(final ObjectWriter outputContext) {
        this.output = outputContext;
    }

    @Override
    public final ValueSink add(String value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before writing, so a write that throws still leaves this context closed
        // to further values.
        valueWritten = true;
        output.writeString(field, value, inline);
        return this;
    }

    @Override
    public final ValueSink add(boolean value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        // A boolean reaches writeBoolean as 1 for true and 0 for false.
        output.writeBoolean(field, value ? 1 : 0, inline);
        return this;
    }
}
