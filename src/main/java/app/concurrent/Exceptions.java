/*
 * Reports whether a throwable, or anything in its cause chain, is an InterruptedException,
 * checking causes recursively.
 */
package app.concurrent;

public abstract class Exceptions {

    public static final class InterruptCheck {
        public static boolean isInterruption(Throwable t) {
            if (t instanceof InterruptedException) {
                return true;
            }
            // A throwable that names itself as its cause ends the walk.
            if (t.equals(t.getCause())) {
                return false;
            }
            Throwable cause = t.getCause();
            if (cause != null) {
                return isInterruption(cause);
            }
            return false;
        }
    }
}
