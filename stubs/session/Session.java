// Stand-in for a camera session of the camera library (not served by any registry): its owner
// holds the camera device; its listener type is only named.
package session;

public class Session {
    public final Owner owner;

    public Session(Object device) {
        this.owner = new Owner(device);
    }

    public interface Listener {
    }

    public static final class Owner {
        public final Object instance;

        Owner(Object instance) {
            this.instance = instance;
        }
    }
}
