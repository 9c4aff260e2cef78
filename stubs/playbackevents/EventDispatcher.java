// Plain stand-in for media3's event dispatcher: its callback hands events to it, which keeps them.
package playbackevents;

import java.util.ArrayList;
import java.util.List;
import playback.Event;

public class EventDispatcher {
    public final List<Event> dispatched = new ArrayList<>();

    public void dispatch(Event event) {
        dispatched.add(event);
    }

    public static class Callback {
        public EventDispatcher dispatcher;
    }
}
