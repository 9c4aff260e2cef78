// Plain stand-in for an unnamed library's update sink.
package app.eventing;

public final class UpdateDispatcher {
    public interface Sink {
        void accept(Update update);
    }
}
