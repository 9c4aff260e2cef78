/*
 * Task whose run delegates to a volatile AsyncStep runner, and whose cancellation can interrupt
 * the thread that step is running on. interruptRunner reads the inherited value field. Only a
 * CancellationRequest with wasInterrupted set leads to an interrupt. runner is cleared after run
 * and after interruptRunner, so pendingDescription then falls back to the parent's text.
 */
package app.codec;

import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class CancellableFutureTask extends InterruptibleFutureTask implements RunnableFuture {
    /**
     * Null before a step is attached, and again once run returns or interruptRunner finishes.
     */
    public volatile AsyncStep runner;

    @Override
    public String pendingDescription() {
        AsyncStep taskRunner = this.runner;
        if (taskRunner != null) {
            return "task=[" + taskRunner + "]";
        }
        return super.pendingDescription();
    }

    @Override
    public void interruptRunner() {
        Object value = this.value;
        // A cancellation without the interrupt flag skips straight to clearing runner.
        if (value instanceof CancellationRequest && ((CancellationRequest) value).wasInterrupted) {
            AsyncStep taskRunner = this.runner;
            if (taskRunner != null) {
                Runnable parked = AsyncStep.PARKED;
                Runnable done = AsyncStep.DONE;
                Runnable current = (Runnable) taskRunner.get();
                // The step's state is a Thread only while it runs; PARKED, DONE or any other
                // Runnable means there is no thread to interrupt.
                if (current instanceof Thread) {
                    Interrupter interrupter = new Interrupter(taskRunner);
                    Interrupter.setOwner(interrupter, Thread.currentThread());
                    // Swapping in an Interrupter owned by this thread lets one canceller win. If
                    // the compare-and-set fails, the state has already changed and nothing is
                    // interrupted.
                    if (taskRunner.compareAndSet(current, interrupter)) {
                        Thread thread;
                        try {
                            thread = (Thread) current;
                            thread.interrupt();
                        } catch (Throwable th) {
                            if ((Runnable) taskRunner.getAndSet(done) == parked) {
                                LockSupport.unpark((Thread) current);
                            }
                            throw th;
                        }
                        // Setting DONE ends the interrupt. A previous PARKED state means the
                        // runner parked while waiting on it, so it is unparked; the catch path
                        // does the same before rethrowing, so the runner is not left parked.
                        if ((Runnable) taskRunner.getAndSet(done) == parked) {
                            LockSupport.unpark(thread);
                        }
                    }
                }
            }
        }
        this.runner = null;
    }

    @Override
    public void run() {
        AsyncStep taskRunner = this.runner;
        if (taskRunner != null) {
            taskRunner.run();
        }
        // Clearing after the step returns drops the reference, so a later call does nothing and
        // descriptions use the parent's text.
        this.runner = null;
    }
}
