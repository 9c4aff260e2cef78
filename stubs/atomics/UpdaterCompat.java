// Stand-in for the compiler's backport of AtomicReferenceFieldUpdater.compareAndSet.
package atomics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterCompat {
    private UpdaterCompat() {
    }

    /** Retries while the field still holds expect; false once it holds something else. */
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object obj, Object expect, Object update) {
        do {
            if (updater.compareAndSet(obj, expect, update)) {
                return true;
            }
        } while (updater.get(obj) == expect);
        return false;
    }
}
