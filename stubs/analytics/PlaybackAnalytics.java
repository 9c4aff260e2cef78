// Stand-in for a media player's analytics listener (outside code no registry serves under this name).
package analytics;

public interface PlaybackAnalytics {
    final class EventTime {
    }
}
