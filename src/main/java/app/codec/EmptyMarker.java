/*
 * Final class with no members except its implicit default constructor.
 */
package app.codec;

public final class EmptyMarker {
}
