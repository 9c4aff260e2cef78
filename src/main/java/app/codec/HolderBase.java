package app.codec;

/**
 * Base of BaseHolder; it adds nothing.
 */
public abstract class HolderBase {
}
