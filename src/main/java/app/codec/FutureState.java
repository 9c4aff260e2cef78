package app.codec;

/** A future's fields as ListenerQueueOps reaches them: value a, listeners b, waiters c. */
public abstract class FutureState extends CasTarget {
    public volatile Object a;
    public volatile ListenerNode b;
    public volatile WaiterNode c;
}
