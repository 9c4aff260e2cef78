// Stand-in for an ML Kit task's result under the name the older logger uses.
package async;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class PendingResult extends FutureTask<Object> {
    public PendingResult(Callable<Object> callable) {
        super(callable);
    }

    /** True once the callable has returned without throwing. */
    public boolean isSuccessful() {
        if (!isDone() || isCancelled()) {
            return false;
        }
        try {
            get();
            return true;
        } catch (ExecutionException | InterruptedException e) {
            return false;
        }
    }

    public Object getResult() {
        try {
            return get();
        } catch (ExecutionException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
