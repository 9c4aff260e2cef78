// Stand-in for CameraX video internals (camera-video's Recorder), as EncoderSetupCallback and CleanupRunnable kind 0 use them.
package app.bridge;

import java.util.concurrent.Executor;

public class PostingRunnable implements Runnable {
    public final int kind;
    public final Executor executor;
    public final Runnable task;

    public PostingRunnable(int kind, Executor executor, Runnable task) {
        this.kind = kind;
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        executor.execute(task);
    }
}
