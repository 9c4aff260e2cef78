// Stand-in for a camera library's image source: the listener told of an available image.
package app.camera;

import androidx.camera.core.f_2;

public final class ImageSource {
    public interface Listener {
        void onImageAvailable(f_2 image);
    }
}
