package app.bridge;

/** Stand-in for CameraX's RecordingStats (CameraX is served by no registry here); only handed around. */
public class RecordingStats {
}
