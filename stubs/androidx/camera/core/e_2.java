package androidx.camera.core;

/** Stand-in for CameraX's ImageProxy (CameraX is served by no registry here): an image that is closed once used. */
public interface e_2 extends AutoCloseable {
    @Override
    void close();
}
