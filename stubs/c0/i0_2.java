// Plain stand-in for CameraX's FocusMeteringAction under its renamed name c0.i0_2: its builder takes points.
package c0;

import java.util.ArrayList;
import java.util.List;

public class i0_2 {
    public static class a_2 {
        public final List<Object[]> points = new ArrayList<>();

        public a_2 a(f1_2 point, int mode) {
            points.add(new Object[]{point, mode});
            return this;
        }
    }
}
