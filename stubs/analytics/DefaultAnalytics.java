// Stand-in for a media player's default analytics collector on a clock.
package analytics;

import mediautil.TimeSource;

public class DefaultAnalytics {
    public final TimeSource clock;

    public DefaultAnalytics(TimeSource clock) {
        this.clock = clock;
    }
}
