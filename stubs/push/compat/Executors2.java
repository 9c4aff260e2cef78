// Stand-in for CameraX's CameraXExecutors: its shared scheduler and the shared background executor (webrtc utils
// b_2 kind 5).
package push.compat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Executors2 {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static ScheduledExecutorService scheduler() {
        return SCHEDULER;
    }

    public static Executor executor() {
        return EXECUTOR;
    }
}
