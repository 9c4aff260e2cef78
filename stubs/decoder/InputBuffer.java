// Stand-in for a media decoder's input buffer (outside code no registry serves under this name): its data.
package decoder;

import java.nio.ByteBuffer;

public class InputBuffer {
    public ByteBuffer data;
}
