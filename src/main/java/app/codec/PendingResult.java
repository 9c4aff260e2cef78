package app.codec;

/** A result set once, with the threads waiting for it and the listeners to run. */
public abstract class PendingResult<V> {
    public volatile Object value;
    public volatile Waiter waiters;
    public volatile Listener listeners;
}
