package c0;

/** Stand-in for CameraX's SurfaceRequest (CameraX is served by no registry here). */
public final class b2_2 {
    /** Whether the preview is front-facing, and the requested resolution. */
    public boolean f;
    public android.util.Size b = new android.util.Size(0, 0);
    /** The surface provided for the request, with the executor and listener told when it is released. */
    public android.view.Surface surface;
    public java.util.concurrent.Executor executor;
    public Object listener;

    /** Provides the surface (CameraX's provideSurface). */
    public void b(android.view.Surface surface, java.util.concurrent.Executor executor, Object listener) {
        this.surface = surface;
        this.executor = executor;
        this.listener = listener;
    }

    /** Its request-cancelled exception. */
    public static final class b_2 extends RuntimeException {
        public b_2(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
