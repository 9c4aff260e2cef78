package app.codec;

/**
 * The error code of a log event.
 */
public final class ErrorCodeRecord {
    public final int code;

    public ErrorCodeRecord(int code) {
        this.code = code;
    }
}
