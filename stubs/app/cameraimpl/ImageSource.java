// Plain stand-in for CameraX's image reader proxy: the latest image and the callback told one is available.
package app.cameraimpl;

public class ImageSource {
    public interface ImageCallback {
        void onImageAvailable(ImageSource source);
    }

    public Object latest;

    public Object acquireLatestImage() {
        Object image = latest;
        latest = null;
        return image;
    }
}
