/*
 * Carries out the QueueOpsBase operations on fields of FutureState and WaiterNode through
 * sun.misc.Unsafe, using field offsets looked up once when the class loads. The static block
 * obtains the Unsafe instance and records the offsets that putThread, putNext and the three cas
 * methods pass to Unsafe or UnsafeCasRetry. The two gas methods build an atomic swap from a plain
 * read followed by the matching cas method, repeated until it succeeds.
 */
package app.codec;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class ListenerQueueOps extends QueueOpsBase {
  public static final Unsafe UNSAFE;
  public static final long valueOffset;
  public static final long waitersOffset;
  public static final long listenersOffset;
  public static final long nextOffset;
  public static final long threadOffset;

  static {
    // If getUnsafe is refused with SecurityException, the fallback looks through Unsafe's own
    // declared fields for one that holds an Unsafe instance.
    Unsafe unsafe = null;
    try {
      unsafe = Unsafe.getUnsafe();
    } catch (SecurityException tryReflectionInstead) {
      try {
        unsafe =
            AccessController.doPrivileged(
                new PrivilegedExceptionAction<Unsafe>() {
                  @Override
                  public Unsafe run() throws Exception {
                    Class<Unsafe> k = Unsafe.class;
                    // Returns the first declared field whose value read with a null receiver is an
                    // Unsafe. If no field qualifies, NoSuchFieldError ends the search.
                    for (Field f : k.getDeclaredFields()) {
                      f.setAccessible(true);
                      Object x = f.get(null);
                      if (k.isInstance(x)) {
                        return k.cast(x);
                      }
                    }
                    throw new NoSuchFieldError("the Unsafe");
                  }
                });
      } catch (PrivilegedActionException e) {
        // A checked failure inside the privileged action arrives here. Its cause is rethrown
        // wrapped in a RuntimeException, so class initialization fails.
        throw new RuntimeException("Could not initialize intrinsics", e.getCause());
      }
    }
    try {
      Class<?> abstractFuture = FutureState.class;
      // Offsets are looked up by field name. Renaming c, b or a in FutureState, or a or b in
      // WaiterNode, makes this throw NoSuchFieldException, and loading the class then fails.
      waitersOffset = unsafe.objectFieldOffset(abstractFuture.getDeclaredField("c"));
      listenersOffset = unsafe.objectFieldOffset(abstractFuture.getDeclaredField("b"));
      valueOffset = unsafe.objectFieldOffset(abstractFuture.getDeclaredField("a"));
      threadOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
      nextOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
      // UNSAFE is assigned only after all five offsets have been found.
      UNSAFE = unsafe;
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    }
  }

  /** Non volatile write of the thread to the {@link WaiterNode#a} field. */
  @Override
  public final void putThread(WaiterNode node, Thread newValue) {
    UNSAFE.putObject(node, threadOffset, newValue);
  }

  /** Non volatile write of the next node to the {@link WaiterNode#b} field. */
  @Override
  public final void putNext(WaiterNode node, WaiterNode newValue) {
    UNSAFE.putObject(node, nextOffset, newValue);
  }

  /** Performs a CAS operation on the {@link FutureState#c} field. */
  @Override
  public final boolean casWaiters(
      FutureState future, WaiterNode expect, WaiterNode update) {
    return UnsafeCasRetry.compareAndSetRetry(UNSAFE, future, waitersOffset, expect, update);
  }

  /** Performs a CAS operation on the {@link FutureState#b} field. */
  @Override
  public final boolean casListeners(
      FutureState future, ListenerNode expect, ListenerNode update) {
    return UnsafeCasRetry.compareAndSetRetry(UNSAFE, future, listenersOffset, expect, update);
  }

  /** Performs a CAS operation on the {@link FutureState#a} field. */
  @Override
  public final boolean casValue(FutureState future, Object expect, Object update) {
    return UnsafeCasRetry.compareAndSetRetry(UNSAFE, future, valueOffset, expect, update);
  }

  /** Atomically swaps the {@link FutureState#c} field and returns the old value. */
  @Override
  public final WaiterNode gasWaiters(FutureState future) {
    // Swaps in WaiterNode.TOMBSTONE. The loop ends when the head already is TOMBSTONE, without any
    // write, or when casWaiters replaces the head just read; if another thread changes the head in
    // between, the read repeats. The returned value is the head from the final read, for example
    // TOMBSTONE itself when the swap had already been done.
    WaiterNode node = WaiterNode.TOMBSTONE;
    WaiterNode oldHead;
    do {
      oldHead = future.c;
    } while (node != oldHead && !casWaiters(future, oldHead, node));
    return oldHead;
  }

  /** Atomically swaps the {@link FutureState#b} field and returns the old value. */
  @Override
  public final ListenerNode gasListeners(
      FutureState future, ListenerNode node) {
    // Uses the same read-then-CAS loop as gasWaiters but with the caller's node. If the field
    // already holds that node, the loop stops without calling casListeners and returns that node.
    ListenerNode oldValue;
    do {
      oldValue = future.b;
    } while (node != oldValue && !casListeners(future, oldValue, node));
    return oldValue;
  }
}
