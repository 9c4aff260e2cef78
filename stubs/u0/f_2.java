// Stand-in for the webrtc camera's surface releaser (obfuscated u0.f_2): releases the texture and surface it was given.
package u0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class f_2 implements Runnable {
    private final g_2 owner;
    private final SurfaceTexture texture;
    private final Surface surface;

    public f_2(g_2 owner, SurfaceTexture texture, Surface surface) {
        this.owner = owner;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        surface.release();
        texture.release();
    }
}
