/*
 * A minimal one-shot future whose volatile value starts null and is set by compare-and-set from
 * null, so only the first outcome sticks. After a successful set, complete wakes every thread
 * blocked in get on the object's monitor and then runs the interruptRunner hook. Both get methods
 * decode the stored outcome through doneValue. Subclasses may override interruptRunner and
 * pendingDescription.
 */
package app.codec;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future whose outcome is set once, by compare-and-set from null: the value itself, NULL for a
 * null value, a FailureHolder or a CancellationRequest.
 */
public abstract class BaseFuture implements Future {
    /**
     * Stored for a successful null result, because null in value already means still pending.
     */
    public static final Object NULL = new Object();
    /** When false, a cancellation records no stack trace. */
    public static final boolean generateCancellationCauses = false;
    public static final ValueCas atomicHelper = new ValueCas();

    /**
     * Null while pending and non-null once done, which is all that isDone checks; it is volatile
     * so readers outside the monitor see the outcome.
     */
    public volatile Object value;

    /**
     * Runs once the outcome is set.
     */
    public void interruptRunner() {
    }

    /**
     * What a pending future reports in its description, or null.
     */
    public String pendingDescription() {
        return null;
    }

    /**
     * Wakes the threads waiting in get and runs the completion hook.
     */
    public static void complete(BaseFuture future) {
        // notifyAll needs the monitor that get waits on. A waiter sees null and enters wait while
        // holding that same monitor, so a completion that sets value first cannot slip between the
        // waiter's check and its wait.
        synchronized (future) {
            future.notifyAll();
        }
        future.interruptRunner();
    }

    /**
     * The failure of a future that failed, else null; it does not wait.
     */
    public final Throwable getFailure() {
        Object v = value;
        return v instanceof FailureHolder ? ((FailureHolder) v).failure : null;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object cancellation = new CancellationRequest(
                generateCancellationCauses ? new CancellationException("Future.cancel() was called.") : null,
                mayInterruptIfRunning);
        // Only the transition from pending wins; a future that is already done is left unchanged,
        // and cancel returns false.
        if (atomicHelper.casValue(this, null, cancellation)) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancellationRequest;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop re-checks after spurious wake-ups; wait releases the monitor so that
            // complete can acquire it.
            while (value == null) {
                wait();
            }
        }
        return doneValue(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wake-up shrinks the remaining wait instead of
        // restarting it. A 100 ms timeout woken after 30 ms waits at most 70 ms more.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                // This also covers a zero or negative timeout, which throws at once if the future
                // is still pending.
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(value);
    }

    private static Object doneValue(Object v) throws ExecutionException {
        if (v instanceof CancellationRequest) {
            CancellationException e = new CancellationException("Task was cancelled.");
            // The cause is null when generateCancellationCauses is false, so no stack trace is
            // attached to the exception.
            e.initCause(((CancellationRequest) v).cause);
            throw e;
        }
        if (v instanceof FailureHolder) {
            throw new ExecutionException(((FailureHolder) v).failure);
        }
        // Maps a cancellation to CancellationException and a failure to ExecutionException; any
        // other value is returned, with NULL turned back into null.
        return v == NULL ? null : v;
    }

    @Override
    public String toString() {
        Object v = value;
        if (v == null) {
            String pending = pendingDescription();
            return super.toString() + "[status=PENDING" + (pending == null ? "" : ", info=[" + pending + "]") + "]";
        }
        return super.toString() + "[status=" + (v instanceof CancellationRequest ? "CANCELLED"
                : v instanceof FailureHolder ? "FAILURE" : "SUCCESS") + "]";
    }

    /**
     * Sets a future's outcome atomically.
     */
    public static final class ValueCas {
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean casValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
