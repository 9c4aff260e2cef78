// Plain stand-in for an unnamed CameraX resolver (obfuscated d1.b_2): completes its completer with the value it holds.
package d1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class b_2 implements CallbackToFutureAdapter.Resolver<Object> {
    private final int kind;
    private final Object value;

    public b_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(value);
        return "resolver " + kind;
    }
}
