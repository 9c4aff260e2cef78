package app.codec;

/**
 * The outcome of a load or a detection, as logged.
 */
public enum ErrorCode implements EncodingHeader {
    NO_ERROR(0),
    UNKNOWN_ERROR(1),
    MODEL_NOT_DOWNLOADED(2);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return code;
    }
}
