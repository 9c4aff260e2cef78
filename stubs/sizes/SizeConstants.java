package sizes;

/** Stand-in for CameraX's size constants (CameraX is served by no registry here): relative aspect-ratio tolerance, wide enough for sizes padded to multiples of 16. */
public final class SizeConstants {
    public static final double TOLERANCE = 0.01;

    private SizeConstants() {
    }
}
