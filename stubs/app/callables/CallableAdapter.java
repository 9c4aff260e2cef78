// Stand-in for an ML Kit merged callable under the name the logger uses: kind 1 looks up the
// version of the logger's library.
package app.callables;

import app.codec.BarcodeDetectorImpl;
import app.version.VersionLookup;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable<Object> {
    public final int kind;
    public final Object owner;

    public CallableAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            return VersionLookup.INSTANCE.lookup(((BarcodeDetectorImpl) owner).modelName);
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
