// Stand-in for a camera library's capture pipeline: its convergence check and the capture mode.
package camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class CapturePipeline {
    private CapturePipeline() {
    }

    public static final class CaptureTask {
        public static int mode;
    }

    public static final class ResultListener {
        public interface Checker {
            boolean check(TotalCaptureResult result);
        }
    }

    /** Whether auto-exposure (unless skipped), auto-focus and auto-white-balance have settled. */
    public static boolean isConverged(TotalCaptureResult result, boolean skipAe) {
        if (result == null) return false;
        Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
        Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer awb = result.get(CaptureResult.CONTROL_AWB_STATE);
        boolean aeDone = skipAe || ae == null || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
        boolean afDone = af == null || af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED || af == CaptureResult.CONTROL_AF_STATE_INACTIVE;
        boolean awbDone = awb == null || awb == CaptureResult.CONTROL_AWB_STATE_CONVERGED;
        return aeDone && afDone && awbDone;
    }
}
