// Stand-in for ML Kit's MobileVisionBase (vision-common) under the members the barcode detector
// uses: the closed flag, the executor, the task queue and the cancellation token that close cancels.
package vision;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import errors.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import mlkit.DetectorBase;
import support.Callback;

public abstract class AbstractDetector {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final DetectorBase task;
    public final Executor executor;
    public final TaskQueue taskRunner = new TaskQueue();
    public final Callbacks callbacks = new Callbacks();

    public AbstractDetector(DetectorBase task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }

    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    /**
     * Only cancels the token here; ML Kit's MobileVisionBase also unpins the detector task on its
     * executor when closed.
     */
    public synchronized void close() {
        if (!closed.getAndSet(true)) {
            callbacks.defaultCallback.cancel();
        }
    }

    public static final class Callbacks {
        public final Callback defaultCallback = new Callback(0, null);
    }

    /** Runs the detector's callables one at a time on the given executor. */
    public static final class TaskQueue {
        private final Object lock = new Object();

        public Task runTask(Executor executor, Callable callable, Callback token) {
            TaskCompletionSource source = new TaskCompletionSource();
            executor.execute(() -> {
                synchronized (lock) {
                    if (token.isCancellationRequested()) {
                        source.trySetException(new MlKitException("Operation was cancelled", 1));
                        return;
                    }
                    try {
                        source.trySetResult(callable.call());
                    } catch (Exception e) {
                        source.trySetException(e);
                    }
                }
            });
            return source.getTask();
        }
    }
}
