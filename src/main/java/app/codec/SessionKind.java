package app.codec;

/**
 * The model settings a detection session ran with.
 */
public interface SessionKind {
}
