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
    /** Each created player (its media3 player, no pipeline) and the messenger its instance API is set up on. */
    public final Map<Long, lh.c0_2> instances = new ConcurrentHashMap<>();
    public io.flutter.plugin.common.BinaryMessenger messenger;
    private long nextId = 1;

    public synchronized long create(CreationOptions options) {
        if (options.uri == null) throw new PlayerException("invalid_source", "a video source is required", null);
        long id = nextId++;
        players.put(id, options);
        instances.put(id, new lh.c0_2(new f3.k0_2()));
        if (messenger != null) io.flutter.plugins.videoplayer.VideoPlayerPlugin.instanceApi(messenger, id, instances.get(id));
        return id;
    }

    public static final class AudioOptions {
        public boolean a;
    }
}
