// Stand-in for ML Kit's logging executor under the name StatsTask gives it: ML Kit's background thread.
package tasks;

import java.util.concurrent.Executor;

import mlkit.BackgroundExecutor;

public enum TaskExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        BackgroundExecutor.INSTANCE.execute(command);
    }
}
