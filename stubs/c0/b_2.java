package c0;

import android.media.ImageReader;

/**
 * Stand-in for CameraX's AndroidImageReaderProxy (CameraX is served by no registry here): wraps an
 * ImageReader; b is its lock and c tells that its image-available listener was cleared.
 */
public final class b_2 implements androidx.camera.core.b_2 {
    public final ImageReader a;
    public final Object b = new Object();
    public boolean c;

    public b_2(ImageReader imageReader) {
        this.a = imageReader;
    }
}
