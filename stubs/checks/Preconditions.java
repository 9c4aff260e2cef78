// Plain stand-in for a library's precondition checks (message first), also the payload type of media3's
// audio state report.
package checks;

public class Preconditions {
    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }
}
