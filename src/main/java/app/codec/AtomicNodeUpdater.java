/*
 * Performs NodeUpdater's atomic field operations on PendingResult and Waiter objects through five
 * AtomicReferenceFieldUpdater instances supplied at construction. Compare-and-set on waiters,
 * listeners and value goes through UpdaterCompat.compareAndSet and returns whether the swap took
 * place. Waiter links and threads are written with lazySet, and the waiter and listener lists are
 * replaced with getAndSet.
 */
package app.codec;

import atomics.UpdaterCompat;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicNodeUpdater extends NodeUpdater {
    public final AtomicReferenceFieldUpdater<? super PendingResult<?>, Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;
    public final AtomicReferenceFieldUpdater<? super PendingResult<?>, Listener> listenersUpdater;
    public final AtomicReferenceFieldUpdater<? super PendingResult<?>, Object> valueUpdater;

    /**
     * Parameters come in the order thread, next, waiters, listeners, value, which is not the field
     * order, so callers must pass the updaters by position in this order.
     */
    public AtomicNodeUpdater(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casWaiters(PendingResult future, Waiter expect, Waiter update) {
        return UpdaterCompat.compareAndSet(this.waitersUpdater, future, expect, update);
    }

    @Override
    public final boolean casListeners(PendingResult future, Listener expect, Listener update) {
        return UpdaterCompat.compareAndSet(this.listenersUpdater, future, expect, update);
    }

    @Override
    public final boolean casValue(PendingResult future, Object expect, Object update) {
        return UpdaterCompat.compareAndSet(this.valueUpdater, future, expect, update);
    }

    @Override
    public final void setNextWaiter(Waiter waiter, Waiter next) {
        // lazySet is an ordered store without a full fence, so other threads may see the new link
        // only some time later.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void setWaiterThread(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final Waiter swapWaiters(PendingResult future) {
        Waiter tombstone = Waiter.tombstone;
        // Atomically installs Waiter.tombstone and returns the waiter list that was in place just
        // before, leaving those waiters with the caller.
        return (Waiter) ((AtomicReferenceFieldUpdater) this.waitersUpdater).getAndSet(future, tombstone);
    }

    @Override
    public final Listener swapListeners(PendingResult future, Listener listener) {
        return (Listener) ((AtomicReferenceFieldUpdater) this.listenersUpdater).getAndSet(future, listener);
    }
}
