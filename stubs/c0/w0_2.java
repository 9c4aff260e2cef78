package c0;

/**
 * Stand-in for CameraX's ImageInfo (CameraX is served by no registry here): b fills EXIF data from
 * the image info, c is the rotation in degrees.
 */
public interface w0_2 {
    void b(l0.h_2.b_2 exifBuilder);

    int c();
}
