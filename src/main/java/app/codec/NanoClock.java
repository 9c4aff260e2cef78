/*
 * Reports time since boot, including deep sleep, in nanoseconds.
 */
package app.codec;

import android.os.SystemClock;

public final class NanoClock extends TimestampSource {
    @Override
    public final long getTimestamp() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
