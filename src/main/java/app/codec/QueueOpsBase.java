package app.codec;

/** Atomic updates of a FutureState's value (a), listener list (b) and waiter list (c). */
public abstract class QueueOpsBase {
    public abstract void putThread(WaiterNode node, Thread newValue);

    public abstract void putNext(WaiterNode node, WaiterNode newValue);

    public abstract boolean casWaiters(FutureState future, WaiterNode expect, WaiterNode update);

    public abstract boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FutureState future, Object expect, Object update);

    /** Swaps in the tombstone and returns the waiter list it replaced. */
    public abstract WaiterNode gasWaiters(FutureState future);

    /** Swaps in the node and returns the listener list it replaced. */
    public abstract ListenerNode gasListeners(FutureState future, ListenerNode node);
}
