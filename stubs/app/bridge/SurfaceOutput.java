// Stand-in for CameraX video internals (camera-video's Recorder surface output), as EncoderSetupCallback, CleanupRunnable
// kind 0 and TaskRunner kind 0 use them: its state, encoder, surface and the listener told of a new surface.
package app.bridge;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import encoder.VideoEncoder;

import java.util.concurrent.Executor;

public class SurfaceOutput {
    public enum State { NOT_READY, READY, RELEASED }

    public State state = State.NOT_READY;
    public VideoEncoder encoder;
    public Surface surface;
    public Executor executor;
    public RecorderListener listener;
    public ListenableFuture<?> readyFuture;
    public SurfaceListener surfaceListener;

    public interface SurfaceListener {
        void onSurface(Surface surface);
    }
}
