// Stand-in for CameraX's CameraXExecutors: its shared scheduler (#4).
package push.compat;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Executors2 {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public static ScheduledExecutorService scheduler() {
        return SCHEDULER;
    }
}
