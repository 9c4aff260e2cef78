package app.task;

/**
 * Settles a pending result with a failure.
 */
public interface Emitter {
    void fail(Exception error);
}
