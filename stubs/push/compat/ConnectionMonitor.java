// Stand-in for the MiPush SDK's connection statistics monitor: called members only.
package push.compat;

import android.content.Context;

public final class ConnectionMonitor {
  /** When the network was last validated, in ms since the epoch; 0 for never. */
  public volatile long lastValidatedAt;

  public static void handleNetworkValidated(ConnectionMonitor monitor, Context context, long now) {
    monitor.lastValidatedAt = now;
  }
}
