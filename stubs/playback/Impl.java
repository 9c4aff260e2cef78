// Stand-in for the video_player plugin: creates a player for Dart's creation options and answers its texture id.
// No media pipeline runs here; each created player keeps its options.
package playback;

import io.flutter.plugins.videoplayer.CreationOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Impl implements PlayerApi {
    public final Map<Long, CreationOptions> players = new ConcurrentHashMap<>();
    /** The audio options: whether players mix with other apps' audio (a). */
    public final AudioOptions c = new AudioOptions();
    private long nextId = 1;

    public synchronized long create(CreationOptions options) {
        if (options.uri == null) throw new PlayerException("a video source is required");
        long id = nextId++;
        players.put(id, options);
        return id;
    }

    public static final class AudioOptions {
        public boolean a;
    }
}
