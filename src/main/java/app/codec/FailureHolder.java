/*
 * Holds a Throwable that can never be null.
 */
package app.codec;

public final class FailureHolder {
    public final Throwable failure;

    static {
        // This throwable's fillInStackTrace returns itself, so no stack trace is captured.
        new FailureHolder(new Throwable("Failure occurred while trying to finish a future.") {
            @Override // java.lang.Throwable
            public final synchronized Throwable fillInStackTrace() {
                return this;
            }
        });
    }

    public FailureHolder(Throwable th) {
        // getClass() throws NullPointerException on null input.
        th.getClass();
        this.failure = th;
    }
}
