// Stand-in for the webrtc camera's preview texture owner (obfuscated u0.g_2; WebRTC is not served): its EGL frame
// (texture names), the executor and handler it works on, the textures it holds and the count of requests.
package u0;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class g_2 implements SurfaceTexture.OnFrameAvailableListener {
    public int e;
    public final Frame a = new Frame();
    public Executor c = Runnable::run;
    public Handler d = new Handler(Looper.getMainLooper());
    public SurfaceTexture i, j;
    public int frames;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frames++;
    }

    /** The EGL display, context and the two external texture names. */
    public static final class Frame {
        public Object a, c;
        public int n = 1, o = 2;
    }
}
