/*
 * Schedules a runnable to repeat at a fixed rate. Scheduling it arms the owner's scheduler to fire
 * a MultiTaskRunnable of kind 0 after initialDelay and then every period. Each firing only posts
 * the task to the owner's executor.
 */
package app.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateTask implements SchedulerCore.ScheduledTaskFactory {
    public final TaskScheduler owner;
    public final Runnable task;
    public final long initialDelay, period;
    public final TimeUnit unit;

    public FixedRateTask(TaskScheduler owner, Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.owner = owner;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    /**
     * Ticks keep their pace however long the posted task takes, because the scheduler only waits
     * for the hand-off. With initialDelay 0 and a period of 100 ms, posts happen at 0, 100 and 200
     * ms. If a hand-off throws, later ticks are suppressed.
     */
    @Override
    public ScheduledFuture schedule(SchedulerCore.TaskContext listener) {
        return this.owner.scheduler.scheduleAtFixedRate(new MultiTaskRunnable(this.owner, this.task, listener,0), initialDelay, period, unit);
    }
}
