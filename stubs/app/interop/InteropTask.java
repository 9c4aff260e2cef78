// Plain stand-in for CameraX's interop clear task: clears the options and completes.
package app.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class InteropTask implements Runnable {
    private final int kind;
    private final InteropControl owner;
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public InteropTask(int kind, InteropControl owner, CallbackToFutureAdapter.Completer<Object> completer) {
        this.kind = kind;
        this.owner = owner;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Completes as soon as the options are cleared, while CameraX completes the clear only
        // once the camera session has taken the change.
        owner.options.clear();
        completer.set(null);
    }
}
