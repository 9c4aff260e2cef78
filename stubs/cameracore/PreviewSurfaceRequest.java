// Stand-in for a camera library's request for a preview surface: its resolution and the surface handed back.
package cameracore;

import android.util.Size;
import java.util.concurrent.Executor;

public class PreviewSurfaceRequest {
    public final Size resolution;
    public Object surface;

    public PreviewSurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Object surface, Executor executor, Object releaser) {
        this.surface = surface;
    }
}
