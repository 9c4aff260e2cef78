// Plain stand-in for CameraX's cancel-focus runnable (obfuscated c0.t1_2): completes the completer once cancelled.
package c0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class t1_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public t1_2(int kind, Object target, CallbackToFutureAdapter.Completer<Object> completer) {
        this.kind = kind;
        this.target = target;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
