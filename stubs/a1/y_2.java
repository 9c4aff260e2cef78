// Plain stand-in for CameraX's QualitySelector (obfuscated a1.y_2): the qualities in order and the fallback.
package a1;

import java.util.ArrayList;
import java.util.List;

public final class y_2 {
    public final List<v_2> qualities;
    public final o_2 fallback;

    private y_2(List<v_2> qualities, o_2 fallback) {
        this.qualities = new ArrayList<>(qualities);
        this.fallback = fallback;
    }

    public static y_2 a(List<v_2> qualities, o_2 fallback) {
        return new y_2(qualities, fallback);
    }
}
