// Stand-in for CameraX's size helper: a size's area.
package s0;

import android.util.Size;

public final class c_2 {
    public static int a(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
