package camera;

/** Stand-in for CameraX's camera repository (CameraX is served by no registry here); only handed around. */
public class CameraRepository {
    /** Guards the completer of the repository's deinit. */
    public final Object pendingLock = new Object();
    public Object closed;
}
