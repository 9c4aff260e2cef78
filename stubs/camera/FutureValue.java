package camera;

/** Stand-in for a CameraX observable value (CameraX is served by no registry here); only handed around. */
public interface FutureValue {
}
