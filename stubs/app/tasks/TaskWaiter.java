// Stand-in for a tasks library's blocking wait for a task's result.
package app.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskWaiter {
    private TaskWaiter() {
    }

    public static <T> T await(Future<T> task) throws Exception {
        try {
            return task.get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
