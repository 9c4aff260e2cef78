/*
 * Measures durations in microseconds and tracks the count, minimum and maximum for each window.
 * start stores a begin time, and close or sampleSince turns the time elapsed since then into a
 * sample. sample calls StatsLog.report on every 50th sample and starts a new window after every
 * 500th.
 */
package app.encoding;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class TimingStats implements Closeable {
    public static final HashMap TIMERS = new HashMap<>();
    public int count;
    public long windowStart;
    public long lastSampleTime;
    public long minValue = 2147483647L;
    public long maxValue = -2147483648L;

    public TimingStats(String str) {
    }

    @Override
    public void close() {
        long j = this.windowStart;
        if (j != 0) {
            sampleSince(j);
            return;
        }
        // A windowStart of 0 means start was not called, and each window reset also zeroes it, so
        // close after a reset throws until start runs again.
        throw new IllegalStateException("Did you forget to call start()?");
    }

    public void sample(long j) {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() / 1000;
        long j2 = this.lastSampleTime;
        // Start over when at least a second passed since the previous sample.
        if (j2 != 0 && elapsedRealtimeNanos - j2 >= 1000000) {
            this.count = 0;
            this.windowStart = 0;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }
        this.lastSampleTime = elapsedRealtimeNanos;
        this.count++;
        this.minValue = Math.min(this.minValue, j);
        this.maxValue = Math.max(this.maxValue, j);
        // On the 500th sample both checks fire: report runs first, then the window resets.
        if (this.count % 50 == 0) {
            Locale locale = Locale.US;
            StatsLog.report();
        }
        if (this.count % 500 == 0) {
            this.count = 0;
            this.windowStart = 0;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }
    }

    public void sampleSince(long j) {
        // With start at 5000000 and now at 5002500 microseconds, the sample is 2500.
        sample((SystemClock.elapsedRealtimeNanos() / 1000) - j);
    }

    public void start() {
        this.windowStart = SystemClock.elapsedRealtimeNanos() / 1000;
    }
}
