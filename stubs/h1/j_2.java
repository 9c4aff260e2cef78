// Plain stand-in for CameraX's surface listener under its renamed name h1.j_2.c_2.a_2.
package h1;

import android.view.Surface;

public final class j_2 {
    public static final class c_2 {
        public interface a_2 {
            void a(Surface surface);
        }
    }
}
