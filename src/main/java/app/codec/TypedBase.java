package app.codec;

/**
 * A value of type V.
 */
public interface TypedBase<V> {
}
