package app.encoding;

/**
 * Where a logged request's outcome goes.
 */
public interface ResultSink {
}
