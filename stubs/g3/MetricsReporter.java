// Plain stand-in for media3's playback metrics reporter (obfuscated g3): keeps the network events it is handed.
package g3;

import android.media.metrics.NetworkEvent;
import java.util.ArrayList;
import java.util.List;

public class MetricsReporter {
  public final List<NetworkEvent> networkEvents = new ArrayList<>();

  public static void handleNetworkEvent(MetricsReporter reporter, NetworkEvent event) {
    reporter.networkEvents.add(event);
  }
}
