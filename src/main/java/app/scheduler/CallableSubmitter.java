/*
 * Runs on the scheduler thread when a delayed callable comes due and moves the real work to the
 * owner's executor.
 */
package app.scheduler;

import a3.ContextCallable;

import java.util.concurrent.Callable;

public final class CallableSubmitter implements Callable {
    public final TaskScheduler owner;
    public final Callable callable;
    public final SchedulerCore.TaskContext listener;

    public CallableSubmitter(TaskScheduler owner, Callable callable, SchedulerCore.TaskContext listener) {
        this.owner = owner;
        this.callable = callable;
        this.listener = listener;
    }

    /**
     * Returns the executor's Future at once without waiting, so the scheduled future that fired
     * this call yields a Future rather than the callable's value.
     */
    @Override
    public Object call() {
        return this.owner.executor.submit(new ContextCallable(4, this.callable, this.listener));
    }
}
