// Stand-in for a camera library's surface output (its state, surface and the listener told of a new surface).
package app.bridge;

import android.view.Surface;

public class SurfaceOutput {
    public enum State { READY, RELEASED }

    public State state = State.READY;
    public Surface surface;
    public SurfaceListener surfaceListener;

    public interface SurfaceListener {
        void onSurface(Surface surface);
    }
}
