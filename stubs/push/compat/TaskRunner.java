// Stand-in for an ML Kit merged runnable under the name the barcode code gives it: kind 1 is the
// auto-zoom polling tick of an AutoZoomOwner.
package push.compat;

import app.codec.AutoZoomOwner;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((AutoZoomOwner) target).tick();
        }
    }
}
