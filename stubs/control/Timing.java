package control;

import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for a CameraX timing holder (CameraX is served by no registry here). */
public final class Timing {
    private Timing() {
    }

    /** The scheduler that timeouts run on. */
    public static final class Config {
        public final ScheduledExecutorService scheduler;

        public Config(ScheduledExecutorService scheduler) {
            this.scheduler = scheduler;
        }
    }
}
