package app.codec;

/** A node of a FutureState's listener list. */
public final class ListenerNode {
}
