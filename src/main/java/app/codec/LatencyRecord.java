/*
 * Copies the six latency figures out of a LatencyStats when it is built. Later changes to the
 * stats object do not reach the record.
 */
package app.codec;

/**
 * The latency histogram of aggregated detections, copied from LatencyStats.
 */
public final class LatencyRecord {
    public final Long min;
    public final Long p25;
    public final Long median;
    public final Long p75;
    public final Long max;
    public final Long mean;

    public LatencyRecord(LatencyStats stats) {
        this.min = stats.min;
        this.p25 = stats.p25;
        this.median = stats.median;
        this.p75 = stats.p75;
        this.max = stats.max;
        this.mean = stats.mean;
    }
}
