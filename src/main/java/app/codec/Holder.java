package app.codec;

/**
 * Contract of BaseHolder; it adds nothing.
 */
public interface Holder {
}
