// Plain stand-in for an unnamed library's event callback (see pigeon2.Dispatcher).
package events;

public interface Callback {
}
