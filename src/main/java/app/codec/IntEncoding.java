/*
 * Three int encoding modes; every shown ComponentBinding uses DEFAULT.
 */
package app.codec;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
