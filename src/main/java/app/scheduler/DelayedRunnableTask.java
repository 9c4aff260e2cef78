/*
 * Schedules one run of a runnable after a fixed delay. Each call to schedule arms the owner's
 * scheduler once, using the stored delay and unit, with a ScheduledRunnable that carries the task
 * and the caller's context.
 */
package app.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedRunnableTask implements SchedulerCore.ScheduledTaskFactory {
    public final TaskScheduler owner;
    public final Runnable task;
    public final long delay;
    public final TimeUnit unit;

    public DelayedRunnableTask(TaskScheduler owner, Runnable task, long delay, TimeUnit unit) {
        this.owner = owner;
        this.task = task;
        this.delay = delay;
        this.unit = unit;
    }

    /**
     * A new wrapper is built on every call, so scheduling the same factory twice arms two
     * independent runs.
     */
    @Override
    public ScheduledFuture schedule(SchedulerCore.TaskContext listener) {
        var x = new app.audio.ScheduledRunnable(this.owner, this.task, listener, 1);
        return this.owner.scheduler.schedule(x, delay, unit);
    }
}
