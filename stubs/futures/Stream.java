// Plain stand-in for a futures library's completer-attach callback (CallbackToFutureAdapter's resolver shape).
package futures;

public final class Stream {
    public interface Notifier {
        Object onEvent(Event completer);
    }

    public static class Event {
        public Object value;
        public Throwable error;
    }
}
