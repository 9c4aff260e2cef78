// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback and CleanupRunnable kind 0 use them.
package app.bridge;

public final class SourceInfo {
    public enum State { ACTIVE_SURFACE, ACTIVE_NON_STREAMING, INACTIVE }
}
