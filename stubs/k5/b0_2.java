// Plain stand-in for media3's SEI reader under its renamed name k5.b0_2: b, its track outputs.
package k5;

import java.util.ArrayList;
import java.util.List;

public class b0_2 {
    public final List<Object> b = new ArrayList<>();
}
