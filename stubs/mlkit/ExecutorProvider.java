// Stand-in for ML Kit's executor selector (com.google.mlkit:common ExecutorSelector): hands out
// the executor detections run on, one background thread pool shared by all detectors.
package mlkit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class ExecutorProvider {
    private static final Executor POOL = Executors.newCachedThreadPool();
    public final Supplier<Executor> executor;

    public ExecutorProvider() {
        this(() -> POOL);
    }

    public ExecutorProvider(Supplier<Executor> executor) {
        this.executor = executor;
    }
}
