// Stand-in for CameraX's SequentialExecutor: runs its tasks one after another on the calling thread.
package executors;

import java.util.concurrent.Executor;

public class SequentialExecutor implements Executor {
    @Override
    public synchronized void execute(Runnable command) {
        command.run();
    }
}
