package camera;

/** Stand-in for CameraX's use-case config factory (CameraX is served by no registry here); only handed around. */
public interface UseCaseConfigFactory {
}
