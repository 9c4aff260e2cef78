package app.codec;

/**
 * Base of ExtendedMapBase; it adds nothing.
 */
public class MapBase {
}
