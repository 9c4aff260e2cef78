// Stand-in for a concurrency library's direct executor.
package executors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }

    /** CameraX's default executor for chained futures: the direct one. */
    public static Executor defaultExecutor() {
        return directExecutor();
    }
}
