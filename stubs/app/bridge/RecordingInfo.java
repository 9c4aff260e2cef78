package app.bridge;

/** Stand-in for CameraX's recording output options (CameraX is served by no registry here); only handed around. */
public class RecordingInfo {
}
