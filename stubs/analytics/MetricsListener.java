// Plain stand-in for media3's platform metrics listener: keeps the playback states reported to it.
package analytics;

import android.media.metrics.PlaybackStateEvent;
import java.util.ArrayList;
import java.util.List;

public class MetricsListener {
    public final List<PlaybackStateEvent> reported = new ArrayList<>();

    public static void reportPlaybackState(MetricsListener listener, PlaybackStateEvent event) {
        listener.reported.add(event);
    }
}
