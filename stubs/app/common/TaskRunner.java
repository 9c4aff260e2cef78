// Stand-in for ML Kit's task executor (com.google.mlkit:common MLTaskExecutor): runs callables on
// one background thread and hands back their results.
package app.common;

import app.async.AsyncValue;

import java.util.concurrent.Callable;

import mlkit.BackgroundExecutor;

public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public static AsyncValue submit(Callable callable) {
        AsyncValue value = new AsyncValue(callable);
        BackgroundExecutor.INSTANCE.execute(value);
        return value;
    }
}
