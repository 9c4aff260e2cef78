// Plain stand-in for CameraX's camera2 camera control (obfuscated v): no camera device runs here; it keeps
// the characteristics, crop region and capture listeners, and counts session-config updates.
package v;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraControl {
    public final ZoomControl zoomControl = new ZoomControl();
    public final Characteristics characteristics = new Characteristics();
    public final List<Object> captureListeners = new ArrayList<>();
    public long sessionId;

    public void addCaptureListener(Object listener) {
        captureListeners.add(listener);
    }

    public void removeCaptureListener(Object listener) {
        captureListeners.remove(listener);
    }

    public long updateSessionConfig() {
        return ++sessionId;
    }

    /** The AF mode the camera takes for the wanted one: the wanted mode when it is listed, else off (0). */
    public int getSupportedAfMode(int mode) {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes != null) for (int m : modes) if (m == mode) return mode;
        return 0;
    }

    public static class ZoomControl {
        public final ZoomImpl zoomImpl = new ZoomImpl();
    }

    public static class ZoomImpl {
        public Rect cropRegion = new Rect(0, 0, 4000, 3000);

        public Rect getCropSensorRegion() {
            return cropRegion;
        }
    }

    public static class Characteristics {
        public final Map<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T get(CameraCharacteristics.Key<T> key) {
            return (T) values.get(key);
        }
    }
}
