// Stand-in for a player's listener set: registrations hand an event id to each listener.
package events;

import media.MediaEvents;

import java.util.ArrayList;
import java.util.List;

public class EventRegistry {
    public final List<MediaEvents.Listener> listeners = new ArrayList<>();

    public void dispatch(int eventId, MediaEvents.Listener listener) {
        listener.onEvent(eventId);
    }

    public interface Registration {
        int id();
    }
}
