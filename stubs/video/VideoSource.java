package video;

/** Stand-in for CameraX's video source (CameraX is served by no registry here); only handed around. */
public interface VideoSource {
}
