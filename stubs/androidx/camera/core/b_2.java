package androidx.camera.core;

/**
 * Stand-in for CameraX's ImageReaderProxy (CameraX is served by no registry here): the reader
 * handed to an image-available listener.
 */
public interface b_2 {
    /** CameraX's OnImageAvailableListener. */
    interface a_2 {
        void c(b_2 imageReader) throws Exception;
    }
}
