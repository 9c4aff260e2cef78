package app.codec;

/** A node of a PendingResult's listener list. */
public final class Listener {
}
