/*
 * Adds no members of its own to TypedBase, only a distinct type.
 */
package app.codec;

public interface TypedValue<V> extends TypedBase<V> {
}
