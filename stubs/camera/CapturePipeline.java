// Stand-in for a camera library's capture pipeline: whether a capture result is ready (3A settled).
package camera;

import android.hardware.camera2.TotalCaptureResult;

public final class CapturePipeline {
    private CapturePipeline() {
    }

    public static final class ResultListener {
        public interface Checker {
            boolean check(TotalCaptureResult result);
        }
    }

    public static boolean isResultReady(TotalCaptureResult result, boolean skipAe) {
        return camera2.CapturePipeline.isConverged(result, skipAe);
    }
}
