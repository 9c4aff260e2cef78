// Plain stand-in for an unnamed library's event dispatcher that webrtc utils a_2's other kind hands events to.
package pigeon2;

import events.Callback;
import events.Request;
import events.Result;

public class Dispatcher {
    public EventListener eventListener;

    public interface EventListener {
        void notifyEvent(Integer type, Result.Event event, Request request, Callback callback);
    }

    public static class Listener {
        public Dispatcher outer;
    }
}
