// Stand-in for CameraX's Preconditions (message first) (#4).
package checks;

public final class Preconditions {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
