// Stand-in for a preconditions helper: throws IllegalArgumentException with the message when the check fails.
package app.checks;

public final class Checks {
    private Checks() {
    }

    public static void ensure(String message, boolean check) {
        if (!check) throw new IllegalArgumentException(message);
    }
}
