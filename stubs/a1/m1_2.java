// Plain stand-in for CameraX's stream-update listener under its renamed name a1.m1_2.
package a1;

public final class m1_2 {
    public final java.util.concurrent.atomic.AtomicBoolean finished;
    public final Object completer;
    public final Object builder;

    public m1_2(java.util.concurrent.atomic.AtomicBoolean finished, Object completer, Object builder) {
        this.finished = finished;
        this.completer = completer;
        this.builder = builder;
    }
}
