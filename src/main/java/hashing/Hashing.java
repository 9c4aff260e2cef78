package hashing;

/**
 * Spreads hash codes over the low bits that the compact hash tables index by.
 */
public final class Hashing {
    private Hashing() {
    }

    public static int smearedHash(Object o) {
        int h = o == null ? 0 : o.hashCode();
        return 0x1b873593 * Integer.rotateLeft(h * 0xcc9e2d51, 15);
    }
}
