// Stand-in for ML Kit's task executor under the name the older logger uses: runs callables on
// ML Kit's background thread.
package runtime;

import async.PendingResult;

import java.util.concurrent.Callable;

import mlkit.BackgroundExecutor;

public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public PendingResult submit(Callable callable) {
        PendingResult result = new PendingResult(callable);
        BackgroundExecutor.INSTANCE.execute(result);
        return result;
    }
}
