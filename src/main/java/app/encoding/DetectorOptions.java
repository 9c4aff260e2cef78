package app.encoding;

/**
 * Whether the barcode request log is on.
 */
public final class DetectorOptions {
    public final boolean enabled;

    public DetectorOptions(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
