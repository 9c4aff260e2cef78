package n0;

/** Stand-in for CameraX's FutureCallback (CameraX is served by no registry here): a on success, c on failure. */
public interface c_2 {
    void a(Object result);

    void c(Throwable t);
}
