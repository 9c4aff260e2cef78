package app.codec;

/**
 * A collection backed by an array, which copies its elements straight into another array.
 */
public interface ArrayCollection {
    /**
     * Copies the elements into target from offset on and returns the next free index.
     */
    int copyIntoArray(int offset, Object[] target);
}
