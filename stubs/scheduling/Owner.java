package scheduling;

import transport.Request;

/** Stand-in for an unnamed library's transport owner (no registry identifies it): the client that fetches its requests. */
public final class Owner {
    public final Client client;

    public Owner(Client client) {
        this.client = client;
    }

    public interface Client {
        Object fetch(Request request);
    }
}
