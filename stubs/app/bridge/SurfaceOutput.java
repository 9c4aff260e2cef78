// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback and CleanupRunnable kind 0 use them (#4).
package app.bridge;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import encoder.VideoEncoder;

import java.util.concurrent.Executor;

public class SurfaceOutput {
    public enum State { NOT_READY, READY }

    public State state = State.NOT_READY;
    public VideoEncoder encoder;
    public Surface surface;
    public Executor executor;
    public RecorderListener listener;
    public ListenableFuture<?> readyFuture;
}
