// Plain stand-in for an unnamed CameraX runnable (app.bridge.i0_2) that acquires a buffer for a completer.
package app.bridge;

public final class i0_2 implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object completer;

    public i0_2(int kind, Object owner, Object completer) {
        this.kind = kind;
        this.owner = owner;
        this.completer = completer;
    }

    @Override
    public void run() {
    }
}
