// Stand-in for CameraX's video Recording (CameraX is served by no registry here): closing it ends it.
package androidx.camera.video;

public class Recording {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
