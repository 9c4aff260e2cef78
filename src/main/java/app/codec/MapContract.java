package app.codec;

/**
 * Contract of ExtendedMapBase; it adds nothing.
 */
public interface MapContract {
}
