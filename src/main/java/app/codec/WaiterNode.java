package app.codec;

/** A waiting thread (a) and the next waiter (b); TOMBSTONE ends a list that takes no more. */
public final class WaiterNode {
    public static final WaiterNode TOMBSTONE = new WaiterNode();

    public volatile Thread a;
    public volatile WaiterNode b;
}
