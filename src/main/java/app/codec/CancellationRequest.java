package app.codec;

/**
 * The outcome of a cancelled future: whether it asked to interrupt the running task, and why.
 */
public final class CancellationRequest {
    public static final CancellationRequest CAUSELESS = new CancellationRequest(null, false);

    public final boolean wasInterrupted;
    public final Throwable cause;

    public CancellationRequest(Throwable cause, boolean wasInterrupted) {
        this.cause = cause;
        this.wasInterrupted = wasInterrupted;
    }
}
