/*
 * Repeats UnsafeCas.compareAndSet while the field still holds the expected reference, returning
 * true once a swap succeeds.
 */
package app.codec;

import sun.misc.Unsafe;

public final class UnsafeCasRetry {
    public static boolean compareAndSetRetry(Unsafe unsafe, CasTarget target, long j, Object obj2, Object obj3) {
        do {
            if (UnsafeCas.compareAndSet(unsafe, target, j, obj2, obj3)) {
                return true;
            }
        } while (unsafe.getObject(target, j) == obj2);
        return false;
    }
}
