// Plain stand-in for the camerax plugin's preview surface provider: it is asked to provide a surface for a request.
package camera;

import c0.b2_2;

public final class SurfaceSource {
    public interface Receiver {
        void provideSurface(b2_2 request);
    }
}
