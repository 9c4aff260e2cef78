package app.codec;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

/**
 * A task that runs once: adapt computes a future on the running thread, and trigger hands it on.
 * Its state is the running thread, then DONE; a canceller that interrupts the thread swaps in an
 * Interrupter first, and a runner that finishes meanwhile parks (PARKED) until it is done.
 */
public abstract class AsyncStep extends AtomicReference implements Runnable {
    public static final Runnable DONE = () -> { };
    public static final Runnable PARKED = () -> { };

    public abstract CompletedFuture adapt();

    public abstract void trigger(CompletedFuture completedFuture);

    @Override
    public final void run() {
        Thread current = Thread.currentThread();
        if (!compareAndSet(null, current)) {
            return;
        }
        CompletedFuture result;
        try {
            result = adapt();
        } finally {
            while (!compareAndSet(current, DONE)) {
                Object state = get();
                if (state == DONE) {
                    break;
                }
                if (state instanceof Interrupter && compareAndSet(state, PARKED)) {
                    LockSupport.park(this);
                }
            }
            // Clears an interrupt that a cancellation delivered after the task had finished.
            Thread.interrupted();
        }
        trigger(result);
    }
}
