// Stand-in for the ML Kit logging client an EncoderHost carries: its client info (first) and the
// result sink a request hands it (second).
package core;

import state.MutablePair;

public final class Client extends MutablePair {
    public Client(Object clientInfo) {
        this.first = clientInfo;
    }
}
