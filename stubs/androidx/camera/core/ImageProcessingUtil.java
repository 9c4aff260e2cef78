package androidx.camera.core;

/** Stand-in for CameraX's ImageProcessingUtil (CameraX is served by no registry here): its image counter. */
public final class ImageProcessingUtil {
    public static int a;

    private ImageProcessingUtil() {
    }
}
