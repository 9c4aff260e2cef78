package session;

/**
 * Stand-in for a camera session of the camera library: its owner holds the camera device.
 */
public final class Session {
    public final Owner owner;

    public Session(Object device) {
        this.owner = new Owner(device);
    }

    public static final class Owner {
        public final Object instance;

        Owner(Object instance) {
            this.instance = instance;
        }
    }
}
