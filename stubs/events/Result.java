// Plain stand-in for an unnamed library's event result (see pigeon2.Dispatcher).
package events;

public interface Result {
    interface Event {
    }
}
