// Stand-in for ML Kit's logging executor: the background thread log events are built on.
package app.common;

import java.util.concurrent.Executor;

import mlkit.BackgroundExecutor;

public enum WorkerExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        BackgroundExecutor.INSTANCE.execute(command);
    }
}
