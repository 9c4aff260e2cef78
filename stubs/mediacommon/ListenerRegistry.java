// Stand-in for a media library's listener set: the event one listener is told of.
package mediacommon;

public final class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
