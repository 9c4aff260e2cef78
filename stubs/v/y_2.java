// Plain stand-in for CameraX's capture pipeline (obfuscated v.y_2): its screen-flash task's torch check and control.
package v;

public final class y_2 {
    /** The capture pipeline's result listener. */
    public static final class f_2 {
        public interface a_2 {
            boolean d(android.hardware.camera2.TotalCaptureResult result);
        }
    }

    /** Whether a capture result shows the AE/AF/AWB converged (none here: no camera runs). */
    public static boolean b(android.hardware.camera2.TotalCaptureResult result, boolean isTorchAsFlash) {
        return result != null && isTorchAsFlash;
    }

    public static class g_2 {
        public final Quirks e = new Quirks();
        public final Control a = new Control();
    }

    public static final class Quirks {
        public boolean torchNeeded;

        public boolean o() {
            return torchNeeded;
        }
    }

    public static final class Control {
        public int torchMode = -1;
        public final Torch h = new Torch();

        public void u(int mode) {
            torchMode = mode;
        }
    }

    /** The torch control: no camera runs, so switching it completes at once. */
    public static final class Torch {
        public boolean on;

        public com.google.common.util.concurrent.ListenableFuture<Void> c(boolean on) {
            this.on = on;
            androidx.concurrent.futures.ResolvableFuture<Void> done = androidx.concurrent.futures.ResolvableFuture.create();
            done.set(null);
            return done;
        }
    }
}
