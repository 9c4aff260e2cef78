// Plain stand-in for an unnamed library's update observer.
package app.updates;

import app.eventing.Update;

public final class UpdateSource {
    public interface Observer {
        void onUpdate(Update update);
    }
}
