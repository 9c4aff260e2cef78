package coreutils;

import android.util.Rational;
import android.util.Size;

/** Stand-in for CameraX's aspect-ratio helpers (CameraX is served by no registry here). */
public final class AspectRatio {
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_16_9 = new Rational(16, 9);

    private AspectRatio() {
    }

    /** Whether width/height is within the relative tolerance of the ratio. */
    public static boolean matches(Size size, Rational ratio, double tolerance) {
        double actual = size.getWidth() / (double) size.getHeight();
        return Math.abs(actual / ratio.doubleValue() - 1) <= tolerance;
    }
}
