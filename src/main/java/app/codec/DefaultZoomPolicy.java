package app.codec;

/**
 * Picks the zoom ratio that makes the largest barcode of a frame fill the configured share of it,
 * between 1 and the largest ratio allowed.
 */
public final class DefaultZoomPolicy {
    public static final DefaultZoomPolicy INSTANCE = new DefaultZoomPolicy();

    public float suggest(ZoomConfig config, float fraction, float current, float max) {
        if (fraction >= config.minFraction) {
            return current;
        }
        return Math.max(1.0f, Math.min(max, current * config.targetFraction / fraction));
    }
}
