// Stand-in for ML Kit's scheduled-callable result (an ML Kit task) under the name the logger uses.
package app.async;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class AsyncValue extends FutureTask<Object> {
    public AsyncValue(Callable<Object> callable) {
        super(callable);
    }

    /** The callable's value once done; null if it failed. */
    public Object getValue() {
        try {
            return get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }
}
