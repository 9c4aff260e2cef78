// Plain stand-in for an unnamed library's session event dispatcher: the listener it tells of an event.
package sessions;

public final class SessionEventDispatcher {
    public interface Listener {
        void onEvent();
    }
}
