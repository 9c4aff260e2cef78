package app.codec;

/**
 * An object whose fields are swapped by compare-and-set at raw field offsets.
 */
public abstract class CasTarget {
}
