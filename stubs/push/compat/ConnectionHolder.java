// Stand-in for the MiPush SDK's keep-alive connection manager: called members only.
package push.compat;

import android.os.Handler;
import java.lang.ref.WeakReference;

public class ConnectionHolder {
  /** The keep-alive thread's handler; null until the connection thread runs. */
  public Handler handler;
  /** The TCP session the connection belongs to. */
  public volatile WeakReference<TcpSocketAdapter> adapterRef = new WeakReference<>(null);
  /** Whether the MdKa keep-alive is switched on. */
  public volatile boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }

  public static final class Holder {
    public static final ConnectionHolder instance = new ConnectionHolder();
  }
}
