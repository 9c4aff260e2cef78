package camera;

/** Stand-in for CameraX's camera repository (CameraX is served by no registry here); only handed around. */
public class CameraRepository {
}
