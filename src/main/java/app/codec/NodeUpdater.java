package app.codec;

/** Atomic updates of a PendingResult's value, waiter list and listener list. */
public abstract class NodeUpdater {
    public abstract boolean casWaiters(PendingResult future, Waiter expect, Waiter update);

    public abstract boolean casListeners(PendingResult future, Listener expect, Listener update);

    public abstract boolean casValue(PendingResult future, Object expect, Object update);

    public abstract void setNextWaiter(Waiter waiter, Waiter next);

    public abstract void setWaiterThread(Waiter waiter, Thread thread);

    /** Leaves the tombstone in place and returns the waiter list it replaced. */
    public abstract Waiter swapWaiters(PendingResult future);

    /** Puts the listener in place and returns the listener list it replaced. */
    public abstract Listener swapListeners(PendingResult future, Listener listener);
}
