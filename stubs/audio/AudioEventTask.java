// Plain stand-in for media3's audio event task: the player listener it reports to.
package audio;

public class AudioEventTask {
    public playback.PlayerCore.Listener listener;
}
