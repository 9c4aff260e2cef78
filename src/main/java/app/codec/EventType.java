package app.codec;

/**
 * The kind of a logged event; the detector logs each kind at most once per interval.
 */
public enum EventType implements CodedEnum {
    ON_DEVICE_BARCODE_CREATE(1),
    ON_DEVICE_BARCODE_LOAD(2),
    ON_DEVICE_BARCODE_DETECT(3),
    AGGREGATED_ON_DEVICE_BARCODE_DETECTION(4),
    SCANNER_AUTO_ZOOM_START(5),
    SCANNER_AUTO_ZOOM_RESUME(6);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return code;
    }
}
