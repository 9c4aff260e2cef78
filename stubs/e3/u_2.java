// Plain stand-in for an unnamed library's owner (obfuscated e3.u_2) of a failure sink that webrtc utils c_2 kind 3 feeds.
package e3;

import x2.j0_2;

public class u_2 {
    public final Sink h = new Sink();

    public static final class Sink {
        public j0_2 failure;

        public void b(j0_2 value) {
            failure = value;
        }
    }
}
