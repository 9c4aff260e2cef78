package app.codec;

/**
 * The kind of input image a detection was given, as logged.
 */
public enum ImageFormat implements DetectionMode {
    UNKNOWN_FORMAT(0),
    NV16(1),
    NV21(2),
    YV12(3),
    YUV_420_888(4),
    BITMAP(5);

    private final int code;

    ImageFormat(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return code;
    }
}
