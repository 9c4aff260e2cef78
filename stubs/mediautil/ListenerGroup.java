// Stand-in for a media library's listener set: the events its listeners are told of.
package mediautil;

import player.EventFlags;

public final class ListenerGroup {
    public interface Event<T> {
        void onEvent(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void onIterationFinished(T listener, EventFlags flags);
    }
}
