// Stand-in for firebase-common's package-private callable-schedule lambda (kind 4, the only kind used
// here): runs the callable on the executor and completes the task's future with its result or exception.
package a3;

import app.scheduler.SchedulerCore;
import java.util.concurrent.Callable;

public final class ContextCallable implements Callable<Object> {
  public final int kind;
  private final Callable<?> callable;
  private final SchedulerCore.TaskContext listener;

  public ContextCallable(int kind, Callable<?> callable, SchedulerCore.TaskContext listener) {
    this.kind = kind;
    this.callable = callable;
    this.listener = listener;
  }

  @Override
  public Object call() {
    try {
      listener.set(callable.call());
    } catch (Exception e) {
      listener.setException(e);
    }
    return null;
  }
}
