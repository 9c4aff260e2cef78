// Plain stand-in for CameraX's stream-update cancellation (a1.j1_2): marks the shared state finished.
package a1;

import java.util.concurrent.atomic.AtomicBoolean;

public final class j1_2 implements Runnable {
    private final AtomicBoolean finished;

    public j1_2(AtomicBoolean finished, Object builder, m1_2 listener, int kind) {
        this.finished = finished;
    }

    @Override
    public void run() {
        finished.set(true);
    }
}
