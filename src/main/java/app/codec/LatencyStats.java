/*
 * Six boxed Long summary values; any field never assigned stays null.
 */
package app.codec;

public final class LatencyStats {
    public Long max;
    public Long min;
    public Long mean;
    public Long median;
    public Long p25;
    public Long p75;
}
