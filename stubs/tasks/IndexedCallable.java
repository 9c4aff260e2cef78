// Stand-in for an ML Kit merged callable under the name the older logger uses: kind 1 reads the
// SDK instance id.
package tasks;

import java.util.concurrent.Callable;

import runtime.InstanceIdStore;

public final class IndexedCallable implements Callable<Object> {
    public final int kind;
    public final Object target;

    public IndexedCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            return ((InstanceIdStore) target).getId();
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
