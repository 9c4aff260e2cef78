// Stand-in for firebase-common's package-private DelegatingScheduledFuture (served, but not reachable):
// the future of a task that the scheduler thread times and the executor runs. The task completes it
// through its TaskContext; once it is done (set, failed or cancelled) the scheduled upstream is cancelled,
// so a repeating task stops at its first failure.
package app.scheduler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SchedulerCore<V> extends CompletableFuture<V> implements ScheduledFuture<V> {
  private volatile ScheduledFuture<?> upstreamFuture;

  public SchedulerCore(ScheduledTaskFactory factory) {
    upstreamFuture = factory.schedule(new TaskContext(this));
    if (isDone()) upstreamFuture.cancel(false);
  }

  public void set(V value) {
    if (complete(value)) afterDone(false);
  }

  public void setException(Throwable error) {
    if (completeExceptionally(error)) afterDone(false);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    boolean cancelled = super.cancel(mayInterruptIfRunning);
    if (cancelled) afterDone(mayInterruptIfRunning);
    return cancelled;
  }

  private void afterDone(boolean mayInterruptIfRunning) {
    ScheduledFuture<?> upstream = upstreamFuture;
    if (upstream != null) upstream.cancel(mayInterruptIfRunning);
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
