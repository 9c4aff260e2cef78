// Stand-in for a media player's playlist timeline: one timeline per media holder.
package app.playback;

public class PlaylistSnapshot extends PlayerCore.Timeline {
    public PlayerCore.Timeline[] timelines = new PlayerCore.Timeline[0];

    @Override
    public boolean isEmpty() {
        return timelines.length == 0;
    }
}
