// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback and CleanupRunnable kind 0 use them.
package app.bridge;

public class RecorderListener {
    public final int kind;
    public final Recorder recorder;

    public RecorderListener(int kind, Recorder recorder) {
        this.kind = kind;
        this.recorder = recorder;
    }
}
