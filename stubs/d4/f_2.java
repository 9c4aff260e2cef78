// Plain stand-in for media3's caption SEI consumer (obfuscated d4): hands the unread message bytes with their
// time to the track outputs.
package d4;

import java.util.Arrays;
import java.util.List;

public final class f_2 {
    public static void a(long timeUs, a3.a0_2 buffer, List<Object> outputs) {
        outputs.add(new Object[]{timeUs, Arrays.copyOfRange(buffer.data, buffer.position, buffer.data.length)});
        buffer.position = buffer.data.length;
    }
}
