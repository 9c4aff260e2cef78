// Stand-in for an ML Kit merged class under the name the barcode code gives it: a cancellation
// token (the detector's default token) and, with kind 7, the holder of the engine an aggregated
// detection log belongs to.
package support;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Callback {
    public final int kind;
    public final Object engine;
    private final AtomicBoolean cancelled = new AtomicBoolean();

    public Callback(int kind, Object engine) {
        this.kind = kind;
        this.engine = engine;
    }

    public boolean isCancellationRequested() {
        return cancelled.get();
    }

    public void cancel() {
        cancelled.set(true);
    }
}
