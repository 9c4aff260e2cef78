// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback and CleanupRunnable kind 0 use them.
package app.bridge;

import futures.FutureCallback;

public class SessionCallback implements FutureCallback {
    public final Recorder recorder;
    public final SurfaceOutput output;

    public SessionCallback(Recorder recorder, SurfaceOutput output) {
        this.recorder = recorder;
        this.output = output;
    }

    @Override public void onSuccess(Object result) { }
    @Override public void onFailure(Throwable t) { }
}
