package app.encoding;

/**
 * The value an encoder casts its first argument to; its fields were not kept.
 */
public final class TimeoutEvent {
}
