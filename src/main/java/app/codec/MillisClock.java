/*
 * Reports time since boot in nanoseconds, counted at millisecond resolution.
 */
package app.codec;

import android.os.SystemClock;

public final class MillisClock extends TimestampSource {
    @Override
    public final long getTimestamp() {
        return SystemClock.elapsedRealtime() * 1000000L;
    }
}
