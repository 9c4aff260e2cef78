// Plain stand-in for the camerax plugin's surface releaser: releases the surface once CameraX is done with it.
package callbacks;

import android.view.Surface;

public final class Releaser implements Runnable {
    private final int kind;
    private final Surface surface;

    public Releaser(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public void run() {
        surface.release();
    }
}
