package app.encoding;

import android.util.Log;

/**
 * Marks each 50th timing sample in the log; the figures of the report were not kept.
 */
public final class StatsLog {
    private StatsLog() {
    }

    public static void report() {
        Log.d("TimingStats", "50 more samples recorded");
    }
}
