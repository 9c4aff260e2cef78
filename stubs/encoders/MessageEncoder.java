// Stand-in for an encoders library's message encoder.
package encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface MessageEncoder {
    void encode(OutputStream stream, Object value) throws IOException;
}
