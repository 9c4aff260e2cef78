// Stand-in for a player's event listener type.
package media;

public final class MediaEvents {
    public interface Listener {
        void onEvent(int eventId);
    }
}
