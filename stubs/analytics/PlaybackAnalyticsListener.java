// Stand-in for a media player's analytics listener and its event time.
package analytics;

public interface PlaybackAnalyticsListener {
    final class EventTime {
    }
}
