package guard;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for CameraX's future helpers (CameraX is served by no registry here). */
public final class Guard {
    private Guard() {
    }

    /** CameraX's AsyncFunction: turns an input into a future. */
    public interface Callback {
        ListenableFuture apply(Object input) throws Exception;
    }
}
