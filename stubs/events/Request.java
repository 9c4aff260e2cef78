// Plain stand-in for an unnamed library's event request (see pigeon2.Dispatcher).
package events;

public interface Request {
}
