// Stand-in for firebase-common's package-private DelegatingScheduledExecutorService (served, but not
// reachable): the scheduler thread only times the tasks and hands each run to the executor.
package app.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Has only the four schedule methods; firebase-common's class is a full ScheduledExecutorService
 * whose execute and submit also go to its executor.
 */
public final class TaskScheduler {
  public final ExecutorService executor;
  public final ScheduledExecutorService scheduler;

  public TaskScheduler(ExecutorService executor, ScheduledExecutorService scheduler) {
    this.executor = executor;
    this.scheduler = scheduler;
  }

  public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
    return new SchedulerCore<>(new DelayedRunnableTask(this, command, delay, unit));
  }

  public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
    return new SchedulerCore<>(new CallableDelayedTask(this, callable, delay, unit));
  }

  public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
    return new SchedulerCore<>(new FixedRateTask(this, command, initialDelay, period, unit));
  }

  public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
    return new SchedulerCore<>(new FixedDelayTask(this, command, initialDelay, delay, unit));
  }
}
