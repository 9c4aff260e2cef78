// Stand-in for a media library's listener set: the event one listener is told of.
package util;

public final class ListenerSet {
    public interface Event {
        void onEvent(Object listener);
    }
}
