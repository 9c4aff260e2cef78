// Stand-in for a media session's events: the listener told of a release or acquisition.
package session;

public final class SessionEvents {
    public interface Listener {
        void onReleased();

        void onAcquired();
    }
}
