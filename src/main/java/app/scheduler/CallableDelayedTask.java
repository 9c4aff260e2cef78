/*
 * Schedules one run of a callable after a fixed delay. When scheduled with a task context, it arms
 * the owner's scheduler with a CallableSubmitter. When that submitter fires, it only passes the
 * callable on to the owner's executor.
 */
package app.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CallableDelayedTask implements SchedulerCore.ScheduledTaskFactory {
    public final TaskScheduler owner;
    public final Callable callable;
    public final long delay;
    public final TimeUnit unit;

    public CallableDelayedTask(TaskScheduler owner, Callable callable, long delay, TimeUnit unit) {
        this.owner = owner;
        this.callable = callable;
        this.delay = delay;
        this.unit = unit;
    }

    /**
     * The returned future completes as soon as the hand-off runs. Its value is the executor's
     * Future, not the callable's result, so a caller has to unwrap it a second time.
     */
    @Override
    public ScheduledFuture schedule(SchedulerCore.TaskContext listener) {
        return this.owner.scheduler
                .schedule(new CallableSubmitter(this.owner, this.callable, listener), delay, unit);
    }
}
