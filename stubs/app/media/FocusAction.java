// Plain stand-in for CameraX's focus and metering action: the AF, AE and AWB points (normalized 0..1) and
// the auto-cancel duration.
package app.media;

import android.graphics.PointF;
import java.util.ArrayList;
import java.util.List;

public class FocusAction {
    public final List<PointF> afPoints = new ArrayList<>();
    public final List<PointF> aePoints = new ArrayList<>();
    public final List<PointF> awbPoints = new ArrayList<>();
    public long autoCancelDurationMillis;
}
