// Plain stand-in for CameraX's take-picture task: its callback.
package imagecapture;

public class TakePictureTask {
    public CaptureCallback callback;
}
