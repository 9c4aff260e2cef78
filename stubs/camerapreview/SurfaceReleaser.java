// Stand-in for a camera library's releaser of a preview surface and its texture.
package camerapreview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceReleaser {
    public final Surface surface;
    public final SurfaceTexture texture;

    public SurfaceReleaser(Surface surface, SurfaceTexture texture) {
        this.surface = surface;
        this.texture = texture;
    }
}
