/*
 * Static guards that return normally for valid input and otherwise throw IndexOutOfBoundsException
 * or IllegalStateException with a message naming the values.
 */
package app.codec;

/**
 * Index and state checks of the immutable lists and the compact hash map.
 */
public final class Checks {
    private Checks() {
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static int checkIndex(int index, int size) {
        return checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts a half-open range [start, end) inside [0, size]. An empty range and end == size
        // are allowed: (2, 2, 2) passes, while (3, 2, 5) throws.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + ") must lie in [0, " + size + "]");
        }
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static String positionIndexMessage(int index, String name, int size) {
        return name + " (" + index + ") must be in [0, " + size + "]";
    }
}
