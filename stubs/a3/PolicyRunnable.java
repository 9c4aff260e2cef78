// Stand-in for firebase-common's package-private thread-factory lambda (kind 5, the only kind used here):
// sets the factory's priority and StrictMode thread policy on the new thread, then runs the target.
package a3;

import android.os.Process;
import android.os.StrictMode;
import app.scheduler.NamedThreadFactory;

public final class PolicyRunnable implements Runnable {
  public final int kind;
  private final NamedThreadFactory factory;
  private final Runnable target;

  public PolicyRunnable(int kind, NamedThreadFactory factory, Runnable target) {
    this.kind = kind;
    this.factory = factory;
    this.target = target;
  }

  @Override
  public void run() {
    Process.setThreadPriority(factory.priority);
    if (factory.threadPolicy != null) StrictMode.setThreadPolicy(factory.threadPolicy);
    target.run();
  }
}
