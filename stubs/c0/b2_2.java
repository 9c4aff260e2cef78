package c0;

/** Stand-in for CameraX's SurfaceRequest (CameraX is served by no registry here). */
public final class b2_2 {
    /** Its request-cancelled exception. */
    public static final class b_2 extends RuntimeException {
        public b_2(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
