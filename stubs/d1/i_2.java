// Plain stand-in for an unnamed CameraX-side processor (obfuscated d1.i_2) that webrtc utils c_2 kind 2 releases:
// its state, the flags the release flips and the worker it hands the last step to.
package d1;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class i_2 {
    public enum c_2 { PENDING, ACTIVE, RELEASED }

    public c_2 g = c_2.PENDING;
    public final Flags e = new Flags();
    public final Worker d = new Worker();
    public Executor a = Runnable::run;

    public void b(Object value) {
    }

    public void d() {
    }

    public void c(c_2 state) {
        g = state;
    }

    public static final class Flags {
        public final AtomicBoolean b = new AtomicBoolean();
    }

    public static final class Worker {
        public final AtomicBoolean b = new AtomicBoolean();
        public Executor d = Runnable::run;
        public int runs;
    }
}
