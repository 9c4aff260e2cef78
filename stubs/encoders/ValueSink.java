// Stand-in for an encoders library's context that takes one value of a field.
package encoders;

import java.io.IOException;

public interface ValueSink {
    ValueSink add(String value) throws IOException;

    ValueSink add(boolean value) throws IOException;
}
