// Stand-in for the MiPush SDK's keep-alive statistics: keeps each reported elapsed time by name.
package push.compat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeepAliveReporter {
  public volatile long socketConnectStartTime;
  public volatile long mobileNetworkStartTime;
  public volatile long mobileSocketConnectStartTime;
  public final Map<String, Long> elapsed = new ConcurrentHashMap<>();

  public void reportElapsed(String name, long start, long end) {
    elapsed.put(name, end - start);
  }

  public static final class DefaultInstance {
    public static final KeepAliveReporter instance = new KeepAliveReporter();
  }
}
