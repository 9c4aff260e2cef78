// Stand-in for the MiPush SDK's scheduled job manager: one scheduler thread runs the jobs; at most one
// job of an id is pending at a time, and a job can be cancelled by its id. Delays are in seconds.
package push.compat;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {
  private static volatile TaskScheduler instance;
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
  private final Map<String, ScheduledFuture<?>> pending = new HashMap<>();

  public static TaskScheduler getInstance(Context context) {
    if (instance == null) {
      synchronized (TaskScheduler.class) {
        if (instance == null) instance = new TaskScheduler();
      }
    }
    return instance;
  }

  /** Runs the task once after the delay; false when a task of its id is already pending. */
  public synchronized boolean schedule(PushTask task, int delaySeconds) {
    String id = task.getTaskId();
    if (isPending(id)) return false;
    pending.put(id, executor.schedule(() -> {
      synchronized (this) {
        pending.remove(id);
      }
      task.run();
    }, Math.max(0, delaySeconds), TimeUnit.SECONDS));
    return true;
  }

  /** Runs the task every period, first after the delay; false when a task of its id is already pending. */
  public synchronized boolean schedulePeriodic(PushTask task, int periodSeconds, int delaySeconds) {
    String id = task.getTaskId();
    if (isPending(id)) return false;
    pending.put(id, executor.scheduleAtFixedRate(task, Math.max(0, delaySeconds), periodSeconds, TimeUnit.SECONDS));
    return true;
  }

  public synchronized boolean cancel(String id) {
    ScheduledFuture<?> future = pending.remove(id);
    return future != null && future.cancel(false);
  }

  public synchronized boolean isPending(String id) {
    ScheduledFuture<?> future = pending.get(id);
    return future != null && !future.isDone();
  }

  /** A job the scheduler runs, known by its id. */
  public abstract static class PushTask implements Runnable {
    public abstract String getTaskId();
  }
}
