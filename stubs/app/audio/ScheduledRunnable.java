// Stand-in for firebase-common's package-private one-shot schedule lambda: on the scheduler thread
// (kind 1, the only kind used here) it hands the task to the owner's executor, which runs it and
// completes the task's future with null or the exception.
package app.audio;

import app.scheduler.SchedulerCore;
import app.scheduler.TaskScheduler;

public final class ScheduledRunnable implements Runnable {
  private final TaskScheduler owner;
  private final Runnable task;
  private final SchedulerCore.TaskContext listener;
  public final int kind;

  public ScheduledRunnable(TaskScheduler owner, Runnable task, SchedulerCore.TaskContext listener, int kind) {
    this.owner = owner;
    this.task = task;
    this.listener = listener;
    this.kind = kind;
  }

  @Override
  public void run() {
    owner.executor.execute(() -> {
      try {
        task.run();
        listener.set(null);
      } catch (Exception e) {
        listener.setException(e);
      }
    });
  }
}
