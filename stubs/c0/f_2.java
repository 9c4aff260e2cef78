package c0;

import android.graphics.Matrix;

/**
 * Stand-in for CameraX's immutable image info (CameraX is served by no registry here): c is the
 * rotation in degrees, with the sensor-to-buffer matrix.
 */
public final class f_2 extends app.media.ImageTransform {
    public final int c;
    public final Matrix d;

    public f_2(int rotationDegrees, Matrix sensorToBuffer) {
        this.c = rotationDegrees;
        this.d = sensorToBuffer;
    }

    @Override
    public int c() {
        return c;
    }

    @Override
    public Matrix getTransformMatrix() {
        return d;
    }
}
