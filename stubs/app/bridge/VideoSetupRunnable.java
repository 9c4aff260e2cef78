// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback and CleanupRunnable kind 0 use them.
package app.bridge;

public class VideoSetupRunnable implements Runnable {
    public final Recorder.RetryState retryState;
    public final core.SurfaceRequest surfaceRequest;
    public final Object timebase;
    public final int kind;
    public int runs;

    public VideoSetupRunnable(Recorder.RetryState retryState, core.SurfaceRequest surfaceRequest, Object timebase, int kind) {
        this.retryState = retryState;
        this.surfaceRequest = surfaceRequest;
        this.timebase = timebase;
        this.kind = kind;
    }

    @Override
    public void run() {
        runs++;
    }
}
