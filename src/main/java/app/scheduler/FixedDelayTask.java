/*
 * Schedules a runnable to repeat with a fixed delay. Scheduling it arms the owner's scheduler to
 * run a WorkRunnable of kind 0 after initialDelay, then again delay units after each run ends.
 * Each run only posts the task to the owner's executor.
 */
package app.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedDelayTask implements SchedulerCore.ScheduledTaskFactory {
    public final TaskScheduler owner;
    public final Runnable task;
    public final long initialDelay;
    public final long delay;
    public final TimeUnit unit;

    public FixedDelayTask(TaskScheduler owner, Runnable task, long initialDelay, long delay, TimeUnit unit) {
        this.owner = owner;
        this.task = task;
        this.initialDelay = initialDelay;
        this.delay = delay;
        this.unit = unit;
    }

    /**
     * Each tick only posts the task, so the delay is counted from the end of that hand-off, not
     * from the end of the task itself.
     */
    @Override
    public ScheduledFuture schedule(SchedulerCore.TaskContext listener) {
        return this.owner.scheduler.scheduleWithFixedDelay(new WorkRunnable(this.owner, this.task, listener, 0), initialDelay, delay, unit);
    }
}
