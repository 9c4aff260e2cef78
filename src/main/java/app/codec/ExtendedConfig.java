/*
 * Copies a ConfigState header, an Integer size and a LatencyRecord payload from a ResultHolder
 * into final fields.
 */
package app.codec;

public final class ExtendedConfig {
    public final ConfigState config;
    public final Integer total;
    public final LatencyRecord data;

    public ExtendedConfig(ResultHolder resultHolder) {
        this.config = resultHolder.header;
        this.total = resultHolder.size;
        this.data = resultHolder.payload;
    }
}
