// Stand-in for the MiPush SDK's keep-alive connection manager: called members only.
package push.compat;

import android.os.Handler;

public class ConnectionHolder {
  /** The keep-alive thread's handler; null until the connection thread runs. */
  public Handler handler;
  /** Whether the MdKa keep-alive is switched on. */
  public volatile boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }

  public static final class Holder {
    public static final ConnectionHolder instance = new ConnectionHolder();
  }
}
