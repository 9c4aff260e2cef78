package camera;

/** Stand-in for CameraX's DeferrableSurface (CameraX is served by no registry here): a surface that is closed once no longer offered. */
public class DeferrableSurface {
    public boolean closed;

    public boolean released;

    public void release() {
        released = true;
    }

    public void close() {
        closed = true;
    }
}
