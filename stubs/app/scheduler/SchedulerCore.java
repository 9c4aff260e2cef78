// Stand-in for firebase-common's package-private DelegatingScheduledFuture (served, but not reachable):
// the future of a task that the scheduler thread times and the executor runs. The task completes it
// through its TaskContext; cancelling it cancels the scheduled upstream.
package app.scheduler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SchedulerCore<V> extends CompletableFuture<V> implements ScheduledFuture<V> {
  private final ScheduledFuture<?> upstreamFuture;

  public SchedulerCore(ScheduledTaskFactory factory) {
    upstreamFuture = factory.schedule(new TaskContext(this));
  }

  public void set(V value) {
    complete(value);
  }

  public void setException(Throwable error) {
    completeExceptionally(error);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    boolean cancelled = super.cancel(mayInterruptIfRunning);
    if (cancelled) upstreamFuture.cancel(mayInterruptIfRunning);
    return cancelled;
  }

  @Override
  public long getDelay(TimeUnit unit) {
    return upstreamFuture.getDelay(unit);
  }

  @Override
  public int compareTo(Delayed other) {
    return upstreamFuture.compareTo(other);
  }

  /** Schedules the task on the owner's scheduler; the task reports to the given context. */
  public interface ScheduledTaskFactory {
    ScheduledFuture schedule(TaskContext listener);
  }

  /** What a running task completes: its SchedulerCore (the completer). */
  public static final class TaskContext {
    public final SchedulerCore this$0;

    TaskContext(SchedulerCore owner) {
      this.this$0 = owner;
    }

    public void set(Object value) {
      this$0.set(value);
    }

    public void setException(Throwable error) {
      this$0.setException(error);
    }
  }
}
