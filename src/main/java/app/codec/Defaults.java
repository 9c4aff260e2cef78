/*
 * Exposes one int constant, assigned zero when the class is first loaded.
 */
package app.codec;

public final class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Defaults.class.getClassLoader();
    }
}
