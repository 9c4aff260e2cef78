/*
 * Concrete MapBase that also implements the MapContract interface.
 */
package app.codec;

public class ExtendedMapBase extends MapBase implements MapContract {}
