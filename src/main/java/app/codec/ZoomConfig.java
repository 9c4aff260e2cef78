package app.codec;

/**
 * Auto-zoom settings: a barcode whose box fills less than minFraction of the frame asks for zoom
 * until it fills targetFraction.
 */
public final class ZoomConfig {
    public static final ZoomConfig defaults = new ZoomConfig(0.2f, 0.4f);
    public final float minFraction;
    public final float targetFraction;

    public ZoomConfig(float minFraction, float targetFraction) {
        this.minFraction = minFraction;
        this.targetFraction = targetFraction;
    }
}
