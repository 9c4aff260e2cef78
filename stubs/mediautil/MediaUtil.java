// Stand-in for a media library's argument check.
package mediautil;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static void checkValue(int value) {
        if (value < 0) throw new IllegalArgumentException();
    }
}
