/*
 * Swaps a field by Unsafe compare-and-swap, retrying while it still holds the expected reference,
 * and returns false once another value appears.
 */
package app.codec;

import sun.misc.Unsafe;

public final class UnsafeCas {
    public static boolean compareAndSet(Unsafe unsafe, CasTarget target, long j, Object obj2, Object obj3) {
        do {
            if (unsafe.compareAndSwapObject(target, j, obj2, obj3)) {
                return true;
            }
        } while (unsafe.getObject(target, j) == obj2);
        return false;
    }
}
