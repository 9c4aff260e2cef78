/*
 * A future that is done from construction: get returns the stored value at once, without blocking
 * or throwing. cancel always fails, so the future never reports cancellation.
 */
package app.codec;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A future created with its value.
 */
public final class CompletedFuture implements Future {
    public final Object value;

    public CompletedFuture(Object value) {
        this.value = value;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
        // The timeout is ignored because there is never anything to wait for.
        return value;
    }
}
