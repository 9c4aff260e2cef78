// Plain stand-in for a CameraX surface consumer under its renamed name app.bridge.r0_2: C takes the surface.
package app.bridge;

import android.view.Surface;

public class r0_2 {
    public Surface surface;

    public void C(Surface surface) {
        this.surface = surface;
    }
}
