package config;

import app.codec.DetectionMode;

/**
 * Collects the image format and byte count of DetectionOptions.
 */
public final class ValueHolder {
    public DetectionMode first;
    public Integer second;
}
