/*
 * Overrides start, sample, sampleSince and close with empty bodies, so an instance records nothing
 * and close never throws the missing-start error.
 */
package app.encoding;

public final class NoOpTimingStats extends TimingStats {
    public static final NoOpTimingStats UNUSED_INSTANCE = new NoOpTimingStats("unusedTag");

    @Override
    public void close() {
    }

    public NoOpTimingStats(String str) {
        super(str);
    }

    @Override
    public void sample(long j) {
    }

    @Override
    public void sampleSince(long j) {
    }

    @Override
    public void start() {
    }
}
