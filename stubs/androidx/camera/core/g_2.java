package androidx.camera.core;

/** Stand-in for a CameraX image reference (CameraX is served by no registry here): c releases it. */
public interface g_2 {
    void c();
}
