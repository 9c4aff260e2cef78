// Stand-in for a media library's cues with a duration.
package subtitle;

public class TimedCues {
    public long durationUs;
}
