// Stand-in for the MiPush SDK's task that applies a changed MdKa switch on the keep-alive thread.
package push.compat;

public final class ConfigUpdateTask implements Runnable {
  private final ConnectionHolder holder;
  private final boolean enabled;

  public ConfigUpdateTask(ConnectionHolder holder, boolean enabled) {
    this.holder = holder;
    this.enabled = enabled;
  }

  @Override
  public void run() {
    holder.enabled = enabled;
  }
}
