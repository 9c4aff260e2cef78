// Plain stand-in for CameraX's capture session release task: completes the release completer.
package app.media;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class QueuedTask implements Runnable {
    private final int kind;
    private final Object owner;
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public QueuedTask(int kind, Object owner, CallbackToFutureAdapter.Completer<Object> completer) {
        this.kind = kind;
        this.owner = owner;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
