// Plain stand-in for CameraX's surface usage helper: releases each surface.
package coreimpl;

import camera.DeferrableSurface;
import java.util.List;

public final class SurfaceUsage {
    public static void releaseAll(List<DeferrableSurface> surfaces) {
        for (DeferrableSurface surface : surfaces) surface.release();
    }
}
