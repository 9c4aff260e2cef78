// Stand-in for a camera library's render pipeline: the holder of its output surface.
package app.render;

import android.view.Surface;

public final class RenderPipeline {
    public static final class Output {
        public static class Holder {
            public Surface surface;

            public void setSurface(Surface surface) {
                this.surface = surface;
            }
        }
    }
}
