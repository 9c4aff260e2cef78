// Plain stand-in for an r8-merged serial executor (obfuscated i): each entry hands the queue its next task when it ends.
package i;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialQueue {
  private final Executor executor;
  private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
  private boolean running;

  public SerialQueue(Executor executor) {
    this.executor = executor;
  }

  public synchronized void execute(Runnable task) {
    tasks.add(task);
    if (!running) new Entry(this).scheduleNext();
  }

  public static final class Entry {
    private final SerialQueue queue;

    public Entry(SerialQueue queue) {
      this.queue = queue;
    }

    public void scheduleNext() {
      synchronized (queue) {
        Runnable next = queue.tasks.poll();
        queue.running = next != null;
        if (next != null) queue.executor.execute(new app.scheduler.DispatchRunnable(this, next));
      }
    }
  }
}
