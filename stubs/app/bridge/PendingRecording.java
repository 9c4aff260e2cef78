// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback and CleanupRunnable kind 0 use them.
package app.bridge;

public class PendingRecording {
    public int finalizedWith = -1;
}
