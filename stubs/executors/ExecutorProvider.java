// Stand-in for a concurrency library's direct executor.
package executors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
