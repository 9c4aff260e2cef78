// Plain stand-in for media3's player: its listener reaches the player's analytics, which keep the reported states.
package playback;

import java.util.ArrayList;
import java.util.List;

public class PlayerCore {
    public final Analytics analytics = new Analytics();

    public static class Analytics {
        public final List<Object> reported = new ArrayList<>();

        public void onStateReported(Object state) {
            reported.add(state);
        }
    }

    public static class Listener {
        public PlayerCore player;
    }
}
