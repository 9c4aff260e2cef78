package app.codec;

/** A thread waiting for a PendingResult; the tombstone marks a list that takes no more waiters. */
public final class Waiter {
    public static final Waiter tombstone = new Waiter();

    public volatile Thread thread;
    public volatile Waiter next;
}
