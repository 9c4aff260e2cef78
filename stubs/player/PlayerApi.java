// Stand-in for a media player's API: the listener told when events are flushed.
package player;

public interface PlayerApi {
    interface Listener {
        void onEventsFlushed();
    }
}
