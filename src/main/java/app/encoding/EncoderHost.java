/*
 * Holds a newly created Registry and the Client it is given, and calls Bootstrap.init() on every
 * construction.
 */
package app.encoding;

import core.Client;

public final class EncoderHost {
    public Registry registry;
    public final Client client;

    public EncoderHost(Client client) {
        this.registry = new Registry();
        this.client = client;
        // Runs only after both fields are assigned.
        Bootstrap.init();
    }
}
