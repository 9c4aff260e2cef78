// Plain stand-in for media3's SEI-carrying elementary stream reader (obfuscated x4): what its caption track
// outputs took (time and message bytes).
package x4;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<Object> L = new ArrayList<>();
}
