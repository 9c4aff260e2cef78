// Stand-in for a camera library's listener of surface results.
package app.callbacks;

import app.core.SurfaceResult;

public interface SurfaceResultListener {
    void accept(SurfaceResult result);
}
