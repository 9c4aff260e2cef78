package app.codec;

/**
 * Supplies {@link Throwable} instances as necessary.
 */
public abstract class ThrowableSupplier {

    /**
     * Returns the throwable to report.
     */
    public abstract Throwable getThrowable();
}
