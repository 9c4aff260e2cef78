/** Plain stand-in for CameraX's FocusMeteringAction (also named c0.i0_2 by the code): the points its builder took. */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public class FocusMeteringAction {
    public final List<Object[]> points;

    public FocusMeteringAction(Builder builder) {
        this.points = new ArrayList<>(builder.points);
    }

    public static class Builder {
        final List<Object[]> points = new ArrayList<>();

        /** Adds a metering point with its mode flags (addPoint). */
        public Builder a(c0.f1_2 point, int mode) {
            points.add(new Object[]{point, mode});
            return this;
        }
    }
}
